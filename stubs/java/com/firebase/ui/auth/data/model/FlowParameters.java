// Stand-in for FirebaseUI Auth's data.model.FlowParameters (firebase-ui-auth is not usable here): what
// the sign-in intent builder was given, passed to the picker activity.
package com.firebase.ui.auth.data.model;

import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable and passed as a serializable extra, whereas the library's FlowParameters is
 * Parcelable.
 */
public class FlowParameters implements Serializable {
    public static final String EXTRA = "com.firebase.ui.auth.flow_parameters";
    public final ArrayList<AuthUI.IdpConfig> providers;
    public final int logoId;
    public final int themeId;
    public final String storedValue;
    public final int status;
    public final boolean enableCredentials;
    public final String termsOfServiceUrl;
    public final String privacyPolicyUrl;
    public final AuthMethodPickerLayout authMethodPickerLayout;
    public final String emailLink;

    public FlowParameters(ArrayList<AuthUI.IdpConfig> providers, int logoId, int themeId, String storedValue, int status,
                          boolean enableCredentials, String termsOfServiceUrl, String privacyPolicyUrl,
                          AuthMethodPickerLayout authMethodPickerLayout, String emailLink) {
        this.providers = providers;
        this.logoId = logoId;
        this.themeId = themeId;
        this.storedValue = storedValue;
        this.status = status;
        this.enableCredentials = enableCredentials;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.authMethodPickerLayout = authMethodPickerLayout;
        this.emailLink = emailLink;
    }
}
