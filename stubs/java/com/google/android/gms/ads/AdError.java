// Stand-in for AdMob's AdError (play-services-ads-api is not served).
package com.google.android.gms.ads;

/**
 * Has no getMessage or getDomain, unlike AdMob's.
 */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "AdError " + code + ": " + message;
    }
}
