/*
 * Wraps a failure in an Exception that carries a numeric code: the HTTP status for a Retrofit
 * HttpException, 1010 for a Gson parse error, 1011 for any other IOException, and the caller's
 * default for everything else.
 */
package com.cymelix.kika.network.support;

import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Maps a failed request to an error code for the event log.
 */
public class ExceptionHandle {
    public static final int ERROR_PARSE = 1010;
    public static final int ERROR_NETWORK = 1011;

    public static class ResponeThrowable extends Exception {
        public final int code;

        /**
         * @param e           the failure
         * @param defaultCode the code of a failure of no known kind
         */
        public ResponeThrowable(Throwable e, int defaultCode) {
            // The original failure is kept as the cause, so its stack trace stays available next
            // to the code.
            super(e);
            if (e instanceof HttpException) {
                code = ((HttpException) e).code();
            } else if (e instanceof JsonParseException) {
                code = ERROR_PARSE;
            } else if (e instanceof IOException) {
                code = ERROR_NETWORK;
            } else {
                code = defaultCode;
            }
        }
    }
}
