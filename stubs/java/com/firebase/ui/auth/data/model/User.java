// Stand-in for FirebaseUI Auth's data.model.User (firebase-ui-auth is not usable here).
package com.firebase.ui.auth.data.model;

import android.net.Uri;

/**
 * Lacks the phone number and the Parcelable support of the library's User.
 */
public class User {
    private final String providerId;
    private final String email;
    private final String name;
    private final Uri photoUri;

    private User(Builder builder) {
        providerId = builder.providerId;
        email = builder.email;
        name = builder.name;
        photoUri = builder.photoUri;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public static class Builder {
        private final String providerId;
        private final String email;
        private String name;
        private Uri photoUri;

        public Builder(String providerId, String email) {
            this.providerId = providerId;
            this.email = email;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setPhotoUri(Uri photoUri) {
            this.photoUri = photoUri;
            return this;
        }

        public User build() {
            return new User(this);
        }
    }
}
