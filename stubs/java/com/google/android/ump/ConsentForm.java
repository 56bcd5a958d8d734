// Stand-in for Google UMP's ConsentForm (user-messaging-platform is not served): only its dismissal listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
