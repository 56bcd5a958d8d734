/*
 * Gives JSON response objects a byte form. toByteArray encodes the toString() text with a named
 * charset. If that charset is unsupported, it logs the error and returns null, which is why the
 * result is marked Nullable.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.android.gms.common.server.response.FastSafeParcelableJsonResponse;

import java.io.UnsupportedEncodingException;

import codec.StringDecoder;

public abstract class zzbz extends FastSafeParcelableJsonResponse {
    @Nullable
    @Override
    public final byte[] toByteArray() {
        try {
            return toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException exception) {
            Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", ""), exception);
            return null;
        }
    }
}
