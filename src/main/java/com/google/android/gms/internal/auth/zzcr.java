/*
 * Builds content URIs by appending the URI-encoded input to a fixed prefix and memoizes them per
 * input string, inside a static synchronized method that guards the map.
 */
package com.google.android.gms.internal.auth;

import android.net.Uri;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import codec.StringDecoder;

public final class zzcr {
    @GuardedBy("PhenotypeConstants.class")
    private static final ArrayMap zza = new ArrayMap();

    public static synchronized Uri zza(String str) {
        Uri uri;
        String key = str;
        ArrayMap arrayMap = zza;
        Uri cachedUri = (Uri)((SimpleArrayMap)arrayMap).get((Object)key);
        if (cachedUri == null) {
            // Uri.encode escapes reserved characters, so a key such as "a b" becomes "a%20b". A
            // key seen before returns the same Uri object.
            uri = Uri.parse((String)StringDecoder.decode("", "").concat(String.valueOf(Uri.encode((String)key))));
            ((SimpleArrayMap)arrayMap).put((Object)key, (Object)uri);
        } else {
            uri = cachedUri;
        }
        return uri;
    }
}
