/*
 * Gives access to the Google Play services credentials API. One method creates a CredentialsClient
 * with the save dialog forced on. The other reports whether Play Services is usable on the device.
 */
package smartlock;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CredentialsClientHelper {

    @NonNull
    public static CredentialsClient getCredentialsClient(@NonNull Context context) {
        // forceEnableSaveDialog applies to the client in both branches below.
        CredentialsOptions options = new CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build();
        // An Activity context uses the Activity overload of Credentials.getClient. Any other
        // context uses the plain Context overload.
        if (context instanceof Activity) {
            return Credentials.getClient((Activity) context, options);
        } else {
            return Credentials.getClient(context, options);
        }
    }

    /** Returns true if Google Play Services is available. */
    public static boolean isPlayServicesAvailable(@NonNull Context context) {
        GoogleApiAvailability gAPIAvailability = GoogleApiAvailability.getInstance();
        int statusCode = gAPIAvailability.isGooglePlayServicesAvailable(context);

        // Any status other than SUCCESS returns false, including ones the user could resolve by
        // updating.
        return (statusCode == ConnectionResult.SUCCESS);
    }
}
