// Stand-in for the LINE SDK's LineApiResponseCode (linesdk is not served).
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    /**
     * Only three codes; LINE also has NETWORK_ERROR and SERVER_ERROR.
     */
    SUCCESS, CANCEL, INTERNAL_ERROR
}
