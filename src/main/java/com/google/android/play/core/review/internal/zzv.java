/*
 * Hashes a byte array with a named MessageDigest algorithm and returns the digest as Base64 text.
 * If that algorithm is not available, it returns an empty string.
 */
package com.google.android.play.core.review.internal;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import codec.StringDecoder;

public final class zzv {

    public static String zza(byte[] bytes) {
        try {
            MessageDigest instance = MessageDigest.getInstance(StringDecoder.decode("", ""));
            instance.update(bytes);
            // Flag 11 is NO_PADDING, NO_WRAP and URL_SAFE (1+2+8), which gives one URL-safe line
            // with no '=' padding.
            return Base64.encodeToString(instance.digest(), 11);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
