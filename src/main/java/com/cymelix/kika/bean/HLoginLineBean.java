/*
 * Serializable holder of a single token string with a getter only; it is null when absent.
 */
package com.cymelix.kika.bean;

import java.io.Serializable;

/**
 * The custom sign-in token the server issues for a LINE login.
 */
public class HLoginLineBean implements Serializable {
    private String firebaseToken;

    public String getFirebaseToken() {
        return firebaseToken;
    }
}
