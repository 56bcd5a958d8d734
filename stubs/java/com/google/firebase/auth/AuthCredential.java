// Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): the provider and, for
// email credentials, the email it signs in.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;
    final String email;

    protected AuthCredential(String provider, String email) {
        this.provider = provider;
        this.email = email;
    }

    public String getProvider() {
        return provider;
    }
}
