// Stand-in for Firebase Auth's GetTokenResult (firebase-auth is not served): a local token and the
// provider the user signed in with.
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;
    private final String signInProvider;

    GetTokenResult(String token, String signInProvider) {
        this.token = token;
        this.signInProvider = signInProvider;
    }

    /**
     * A plain local string here, not the signed JWT Firebase gives.
     */
    public String getToken() {
        return token;
    }

    public String getSignInProvider() {
        return signInProvider;
    }
}
