// Stand-in for Audience Network's AdError (audience-network-sdk >= 6 is not served).
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * Unlike the SDK's AdError, there is no getErrorMessage here.
     */
    public int getErrorCode() {
        return errorCode;
    }
}
