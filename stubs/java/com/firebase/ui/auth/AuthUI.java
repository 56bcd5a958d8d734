// Stand-in for FirebaseUI Auth's AuthUI (the app used a fork of com.firebaseui:firebase-ui-auth, whose
// Firebase dependencies are not served). The sign-in intent opens the stand-in AuthMethodPickerActivity,
// which shows the app's own picker layout; signOut signs the local user out.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.firebase.ui.auth.data.model.FlowParameters;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AuthUI {
    public static final String GOOGLE_PROVIDER = "google.com";
    public static final String FACEBOOK_PROVIDER = "facebook.com";
    public static final String ANONYMOUS_PROVIDER = "anonymous";
    /**
     * Only Google and Facebook are listed; the library's set also names its other social
     * providers, such as Twitter and GitHub.
     */
    public static final Set<String> SOCIAL_PROVIDERS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(GOOGLE_PROVIDER, FACEBOOK_PROVIDER)));
    private static final AuthUI INSTANCE = new AuthUI();

    private AuthUI() {
    }

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    /** True when the intent carries an email sign-in link (a link with a one-time code). */
    public static boolean canHandleIntent(Intent intent) {
        // Any URI containing that substring passes here, whereas the library asks Firebase Auth
        // whether the link is an email sign-in link.
        Uri data = intent == null ? null : intent.getData();
        return data != null && data.toString().contains("oobCode");
    }

    /**
     * Only signs out of Firebase Auth and returns a finished task; the library also signs out of
     * the Google and Facebook providers and stored credentials before its task completes.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static final class IdpConfig implements Serializable {
        private final String providerId;
        private final boolean emailLinkEnabled;

        IdpConfig(String providerId, boolean emailLinkEnabled) {
            this.providerId = providerId;
            this.emailLinkEnabled = emailLinkEnabled;
        }

        public String getProviderId() {
            return providerId;
        }

        public static class Builder {
            private final String providerId;
            boolean emailLinkEnabled;

            public Builder(String providerId) {
                this.providerId = providerId;
            }

            /**
             * No provider checks run here; the library's Google and Facebook builders check that
             * their app ids are configured.
             */
            public IdpConfig build() {
                return new IdpConfig(providerId, emailLinkEnabled);
            }
        }

        public static final class EmailBuilder extends Builder {
            private transient ActionCodeSettings actionCodeSettings;

            public EmailBuilder() {
                super(EmailAuthProvider.PROVIDER_ID);
            }

            public EmailBuilder enableEmailLinkSignIn() {
                emailLinkEnabled = true;
                return this;
            }

            /**
             * The settings stay in this builder and never reach the built IdpConfig; the library's
             * email build also rejects link sign-in without them.
             */
            public EmailBuilder setActionCodeSettings(ActionCodeSettings actionCodeSettings) {
                this.actionCodeSettings = actionCodeSettings;
                return this;
            }
        }

        public static final class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super(GOOGLE_PROVIDER);
            }
        }

        public static final class FacebookBuilder extends Builder {
            public FacebookBuilder() {
                super(FACEBOOK_PROVIDER);
            }
        }
    }

    public final class SignInIntentBuilder {
        private final List<IdpConfig> providers = new ArrayList<>();
        private int logo;
        private int theme;
        private String storedValue;
        private int status = -1;
        private boolean smartLockEnabled = true;
        private String tosUrl;
        private String privacyPolicyUrl;
        private AuthMethodPickerLayout layout;
        private String emailLink;

        /**
         * Duplicate providers and an anonymous-only list are accepted here; the library rejects
         * both.
         */
        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> idpConfigs) {
            providers.clear();
            providers.addAll(idpConfigs);
            return this;
        }

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /** Fork-only setter: a value the app keeps about its last sign-in. */
        public SignInIntentBuilder setStoredValue(String storedValue) {
            this.storedValue = storedValue;
            return this;
        }

        /** Fork-only setter: the app's code of its last sign-in method (-1 when none). */
        public SignInIntentBuilder setStatus(int status) {
            this.status = status;
            return this;
        }

        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            this.smartLockEnabled = enabled;
            return this;
        }

        public SignInIntentBuilder setTosAndPrivacyPolicyUrls(String tosUrl, String privacyPolicyUrl) {
            this.tosUrl = tosUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
            return this;
        }

        public SignInIntentBuilder setAuthMethodPickerLayout(AuthMethodPickerLayout layout) {
            this.layout = layout;
            return this;
        }

        public SignInIntentBuilder setEmailLink(String emailLink) {
            this.emailLink = emailLink;
            return this;
        }

        /**
         * An empty provider list stays empty here; the library falls back to email sign-in.
         */
        public Intent build() {
            FlowParameters params = new FlowParameters(new ArrayList<>(providers), logo, theme, storedValue,
                    status, smartLockEnabled, tosUrl, privacyPolicyUrl, layout, emailLink);
            Context context = FirebaseApp.getInstance().getApplicationContext();
            return new Intent(context, AuthMethodPickerActivity.class)
                    .putExtra(FlowParameters.EXTRA, params);
        }
    }
}
