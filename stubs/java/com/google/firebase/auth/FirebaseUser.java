// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): a locally signed-in user
// with a local uid; getIdToken gives a local token.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final String provider;
    private String email;
    private final boolean anonymous;
    private long tokenIssuedAt;
    private String displayName;
    private Uri photoUrl;

    FirebaseUser(String uid, String provider, String email, boolean anonymous) {
        this.uid = uid;
        this.provider = provider;
        this.email = email;
        this.anonymous = anonymous;
        this.tokenIssuedAt = System.currentTimeMillis();
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Both fields are overwritten, so a field the request never set becomes null, unlike Firebase,
     * which leaves unset fields unchanged.
     */
    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        displayName = request.displayName;
        photoUrl = request.photoUri;
        return Tasks.forResult(null);
    }

    /**
     * Always null in this stub, unlike Firebase, which gives a linked phone number.
     */
    public String getPhoneNumber() {
        return null;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /** A local token naming the uid and the time it was issued; forceRefresh issues a new one. */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        if (forceRefresh) {
            tokenIssuedAt = System.currentTimeMillis();
        }
        return Tasks.forResult(new GetTokenResult("local." + uid + '.' + tokenIssuedAt, provider));
    }

    public Task<Void> reload() {
        return Tasks.forResult(null);
    }

    /** Links the credential's email to this user. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (credential.email != null) {
            email = credential.email;
        }
        return Tasks.forResult(new AuthResult(this));
    }
}
