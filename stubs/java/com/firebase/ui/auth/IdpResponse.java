// Stand-in for FirebaseUI Auth's IdpResponse (firebase-ui-auth is not usable here): the outcome of a
// sign-in, carried back to the caller in the result intent.
package com.firebase.ui.auth;

import android.content.Intent;

import com.firebase.ui.auth.data.model.User;
import com.google.firebase.auth.AuthCredential;

public class IdpResponse {
    private static final String EXTRA_PROVIDER = "com.firebase.ui.auth.provider";
    private static final String EXTRA_EMAIL = "com.firebase.ui.auth.email";
    private static final String EXTRA_ERROR_CODE = "com.firebase.ui.auth.error_code";
    private static final String EXTRA_ERROR_MESSAGE = "com.firebase.ui.auth.error_message";

    private final User user;
    private final AuthCredential pendingCredential;
    private final String token;
    private final String secret;
    private final FirebaseUiException error;

    private IdpResponse(User user, AuthCredential pendingCredential, String token, String secret, FirebaseUiException error) {
        this.user = user;
        this.pendingCredential = pendingCredential;
        this.token = token;
        this.secret = secret;
        this.error = error;
    }

    /** The response a result intent carries, or null when it carries none. */
    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null || !resultIntent.hasExtra(EXTRA_PROVIDER)) {
            return null;
        }
        // Only the provider, email and error survive the intent, so name, photo, token, secret and
        // pending credential come back null; the library parcels the whole response.
        User user = new User.Builder(resultIntent.getStringExtra(EXTRA_PROVIDER), resultIntent.getStringExtra(EXTRA_EMAIL)).build();
        FirebaseUiException error = resultIntent.hasExtra(EXTRA_ERROR_CODE)
                ? new FirebaseUiException(resultIntent.getIntExtra(EXTRA_ERROR_CODE, 0), resultIntent.getStringExtra(EXTRA_ERROR_MESSAGE))
                : null;
        return new IdpResponse(user, null, null, null, error);
    }

    /** A failed response for the provider; the error code is the exception's when it has one. */
    public static IdpResponse from(String providerId, Exception e) {
        FirebaseUiException error = e instanceof FirebaseUiException ? (FirebaseUiException) e : new FirebaseUiException(0, e.getMessage());
        return new IdpResponse(new User.Builder(providerId, null).build(), null, null, null, error);
    }

    public Intent toIntent() {
        Intent intent = new Intent()
                .putExtra(EXTRA_PROVIDER, getProviderType())
                .putExtra(EXTRA_EMAIL, user == null ? null : user.getEmail());
        if (error != null) {
            intent.putExtra(EXTRA_ERROR_CODE, error.getErrorCode()).putExtra(EXTRA_ERROR_MESSAGE, error.getMessage());
        }
        return intent;
    }

    public User getUser() {
        return user;
    }

    public String getProviderType() {
        return user == null ? null : user.getProviderId();
    }

    public AuthCredential getCredentialForLinking() {
        return pendingCredential;
    }

    public String getIdpToken() {
        return token;
    }

    public String getIdpSecret() {
        return secret;
    }

    public FirebaseUiException getError() {
        return error;
    }

    public static class Builder {
        private final User user;
        private AuthCredential pendingCredential;
        private String token;
        private String secret;

        public Builder(User user) {
            this.user = user;
        }

        public Builder setPendingCredential(AuthCredential credential) {
            this.pendingCredential = credential;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public IdpResponse build() {
            return new IdpResponse(user, pendingCredential, token, secret, null);
        }
    }
}
