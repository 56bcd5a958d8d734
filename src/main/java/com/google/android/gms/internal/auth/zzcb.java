/*
 * Reads string settings from a content provider and caches them in the static map zze under the
 * class lock. The first call creates the cache and registers an observer on zza. A later call that
 * finds zzk set clears every map and starts a new token object. A lookup that misses the cache
 * queries the provider outside the lock. The answer is stored through zzc only if the token is
 * still the one taken before the query, so a reset during the query is not undone.
 */
package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import codec.StringDecoder;

public final class zzcb {
    public static final Uri zza;
    public static final Uri zzb;
    public static final Pattern zzc;
    public static final Pattern zzd;
    static final AtomicBoolean zzk;
    static final HashMap zzf;
    static final HashMap zzg;
    static final HashMap zzh;
    static final HashMap zzi;
    static final String[] zzj;
    static HashMap zze;
    private static Object zzl;
    private static boolean zzm;

    static {
        zza = Uri.parse(StringDecoder.decode("", ""));
        zzb = Uri.parse(StringDecoder.decode("", ""));
        // Flag 2 is Pattern.CASE_INSENSITIVE.
        zzc = Pattern.compile(StringDecoder.decode("", ""), 2);
        zzd = Pattern.compile(StringDecoder.decode("", ""), 2);
        zzk = new AtomicBoolean();
        zzf = new HashMap();
        zzg = new HashMap();
        zzh = new HashMap();
        zzi = new HashMap();
        zzj = new String[0];
    }

    public static String zza(ContentResolver resolver, String key, String defaultValue) {
        Object token;
        Object object = zzcb.class;
        synchronized (object) {
            if (zze == null) {
                zzk.set(false);
                zze = new HashMap();
                zzl = new Object();
                zzm = false;
                zzca contentObserver = new zzca(null);
                resolver.registerContentObserver(zza, true, contentObserver);
            } else if (zzk.getAndSet(false)) {
                zze.clear();
                zzf.clear();
                zzg.clear();
                zzh.clear();
                zzi.clear();
                zzl = new Object();
                zzm = false;
            }
            // Values are only cached while this token is still current
            token = zzl;
            if (zze.containsKey(key)) {
                // A stored null means the provider had no value, so the default is returned
                // without a new query.
                String string = (String) zze.get(key);
                String cached = string != null ? string : defaultValue;
                return cached;
            }
            int length = zzj.length;
        }

        Cursor cursor = resolver.query(zza, null, null, new String[]{key}, null);

        // A null cursor is not cached, so the next call for this key queries again.
        if (cursor == null) {
            return defaultValue;
        }

        try {
            if (!cursor.moveToFirst()) {
                // Caching null for a missing row makes later calls return the default without
                // querying.
                zzc(token, key, null);
                return defaultValue;
            }

            // The key is passed as the only selection argument, and the value is read from column
            // 1 of the first row.
            String value = cursor.getString(1);
            if (value != null && value.equals(null)) {
                value = null;
            }

            zzc(token, key, value);
            if (value != null) {
                return value;
            } else {
                return defaultValue;
            }
        } finally {
            cursor.close();
        }
    }

    private static void zzc(Object token, String key, String value) {
        synchronized (zzcb.class) {
            if (token == zzl) {
                zze.put(key, value);
            }
        }
    }
}
