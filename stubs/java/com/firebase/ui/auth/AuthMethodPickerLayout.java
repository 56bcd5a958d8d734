// Stand-in for FirebaseUI Auth's AuthMethodPickerLayout (firebase-ui-auth is not usable here): the
// app's own picker layout and which of its views starts which sign-in.
package com.firebase.ui.auth;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AuthMethodPickerLayout implements Serializable {
    /** Key of the button for a provider that is none of the named ones (the fork's custom provider). */
    public static final String CUSTOM_PROVIDER = "custom";
    private final int mainLayout;
    private final HashMap<String, Integer> providersButton;
    private final int tosPpView;

    private AuthMethodPickerLayout(Builder builder) {
        mainLayout = builder.mainLayout;
        providersButton = new HashMap<>(builder.providersButton);
        tosPpView = builder.tosPpView;
    }

    public int getMainLayout() {
        return mainLayout;
    }

    public Map<String, Integer> getProvidersButton() {
        return providersButton;
    }

    public int getTosPpView() {
        return tosPpView;
    }

    /**
     * Unlike the library's Builder, there are no setters for email, phone or other providers.
     */
    public static class Builder {
        private final int mainLayout;
        private final HashMap<String, Integer> providersButton = new HashMap<>();
        private int tosPpView = -1;

        public Builder(int mainLayout) {
            this.mainLayout = mainLayout;
        }

        public Builder setGoogleButtonId(int id) {
            providersButton.put(AuthUI.GOOGLE_PROVIDER, id);
            return this;
        }

        public Builder setFacebookButtonId(int id) {
            providersButton.put(AuthUI.FACEBOOK_PROVIDER, id);
            return this;
        }

        public Builder setAnonymousButtonId(int id) {
            providersButton.put(AuthUI.ANONYMOUS_PROVIDER, id);
            return this;
        }

        /** Fork-only setter: the button of the custom provider (an IdpConfig.Builder with its own id). */
        public Builder setCustomProviderButtonId(int id) {
            providersButton.put(CUSTOM_PROVIDER, id);
            return this;
        }

        public Builder setTosAndPrivacyPolicyId(int id) {
            tosPpView = id;
            return this;
        }

        public AuthMethodPickerLayout build() {
            return new AuthMethodPickerLayout(this);
        }
    }
}
