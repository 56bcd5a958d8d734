/*
 * Builds a Google Play services Credential from a signed-in FirebaseUser, keyed by the user's
 * email or, if that is empty, the phone number. buildCredential returns null when the user has
 * neither identifier, or when both password and account type are null. buildCredentialOrThrow
 * turns that null into an IllegalStateException.
 */
package smartlock;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.firebase.auth.FirebaseUser;

import codec.StringDecoder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CredentialHelper {
    private static final String TAG = StringDecoder.decode("", "");

    @NonNull
    public static Credential buildCredentialOrThrow(@NonNull FirebaseUser firebaseUser,
            @Nullable String password,
            @Nullable String accountType) {
        Credential credential = buildCredential(firebaseUser, password, accountType);
        if (credential == null) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        return credential;
    }

    @Nullable
    public static Credential buildCredential(@NonNull FirebaseUser firebaseUser,
            @Nullable String password,
            @Nullable String accountType) {
        String id = firebaseUser.getEmail();
        String nonEmailId = firebaseUser.getPhoneNumber();

        // The Firebase photo URL is re-parsed into an android.net.Uri for the builder. A missing
        // photo stays null.
        Uri uri = (firebaseUser.getPhotoUrl() == null)
                ? null
                : Uri.parse(firebaseUser.getPhotoUrl().toString());

        // Both identifiers being empty or null ends the build with a warning, because a Credential
        // needs an id.
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(nonEmailId)) {
            Log.w(TAG, StringDecoder.decode("", "") + accountType + StringDecoder.decode("", ""));
            return null;
        }

        if (password == null && accountType == null) {
            Log.w(TAG, StringDecoder.decode("", ""));
            return null;
        }

        // Email takes priority when it is non-empty. For example, an account with only a phone
        // number uses the phone number as the id.
        Credential.Builder builder = new Credential.Builder(TextUtils.isEmpty(id) ? nonEmailId : id)
                .setName(firebaseUser.getDisplayName())
                .setProfilePictureUri(uri);

        // A non-empty password makes a password credential and ignores accountType. Otherwise
        // accountType is set, and it can still be null when the password is an empty, non-null
        // string.
        if (TextUtils.isEmpty(password)) {
            builder.setAccountType(accountType);
        } else {
            builder.setPassword(password);
        }

        return builder.build();
    }
}
