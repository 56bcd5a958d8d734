// Stand-in for Firebase Auth's EmailAuthProvider (firebase-auth is not served).
package com.google.firebase.auth;

public class EmailAuthProvider {
    public static final String PROVIDER_ID = "password";

    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        // The password is not kept, unlike Firebase.
        return new AuthCredential(PROVIDER_ID, email);
    }
}
