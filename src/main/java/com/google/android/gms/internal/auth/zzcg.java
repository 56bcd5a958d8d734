/*
 * Caches the string key/value pairs that a content provider URI returns and shares one loader per
 * URI across the process. zza(resolver, uri, onChange) finds or creates the loader under the class
 * lock, and the constructor registers a content observer on that URI. zzb(flag) queries the URI
 * only on first use, using double-checked locking on zzg, and keeps the two-column result in the
 * volatile zzh for later lookups. zze drops that cache so the next zzb queries again, then calls
 * zzdc.zzd() and each zzch in zzi. zzd unregisters the observer of every loader and empties the
 * registry.
 */
package com.google.android.gms.internal.auth;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import codec.StringDecoder;

public final class zzcg implements zzcl {
    /**
     * Projection for the query; the code reads column 0 as the key and column 1 as the value, so
     * the order of these two entries matters.
     */
    public static final String[] zza = {StringDecoder.decode("", ""), StringDecoder.decode("", "")};
    @GuardedBy("ConfigurationContentLoader.class")
    private static final Map zzb = new ArrayMap();
    private final Uri zzd;
    private final ContentResolver zzc;
    private final ContentObserver zzf;
    private final Runnable zze;
    private final Object zzg;
    @GuardedBy("this")
    private final List zzi;
    /**
     * Volatile so the unlocked first read in zzb sees a map that another thread has fully
     * published; null means not yet loaded, cleared by zze, or the last query failed.
     */
    private volatile Map zzh;

    private zzcg(ContentResolver resolver, Uri uri, Runnable onChange) {
        this.zzf = new zzcf(this, null);
        this.zzg = new Object();
        this.zzi = new ArrayList();
        Objects.requireNonNull(resolver);
        Objects.requireNonNull(uri);
        this.zzc = resolver;
        this.zzd = uri;
        this.zze = onChange;
        // If registering throws SecurityException, the exception reaches zza, which then returns
        // null and caches nothing for this URI.
        resolver.registerContentObserver(uri, false, this.zzf);
    }

    public static zzcg zza(ContentResolver resolver, Uri uri, Runnable onChange) {
        synchronized(zzcg.class) {
            Map instanceMap = zzb;
            zzcg instance = (zzcg)instanceMap.get(uri);
            // Only the first call for a URI builds a loader; later calls get that same instance,
            // and their resolver and onChange arguments are not used.
            if (instance == null) {
                try {
                    zzcg newInstance = new zzcg(resolver, uri, onChange);
                    try {
                        instanceMap.put(uri, newInstance);
                    } catch (SecurityException e) {
                    }

                    instance = newInstance;
                } catch (SecurityException e) {
                }
            }

            return instance;
        }
    }

    static synchronized void zzd() {
        Map instanceMap = zzb;
        Iterator iterator = instanceMap.values().iterator();

        while(iterator.hasNext()) {
            zzcg loader = (zzcg)iterator.next();
            loader.zzc.unregisterContentObserver(loader.zzf);
        }

        // After clearing, the next zza call for a URI builds and registers a fresh loader.
        instanceMap.clear();
    }

    @Override
    public final Object zzb(String flag) {
        Map map = this.zzh;
        // Fast path without a lock; the re-read under zzg makes sure only one thread runs the
        // query while others wait and then reuse its map.
        if (map == null) {
            synchronized (this.zzg) {
                map = this.zzh;
                if (map == null) {
                    // The query reads disk on the calling thread, so disk reads are allowed for
                    // its duration, and the finally block restores the previous policy.
                    StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();

                    try {
                        map = (Map)zzcj.zza(() -> {
                            Cursor cursor = this.zzc.query(this.zzd, zza, (String)null, (String[])null, (String)null);
                            if (cursor == null) {
                                return Collections.emptyMap();
                            } else {

                                try {
                                    int count = cursor.getCount();
                                    // A cursor with zero rows yields the shared empty map, and no
                                    // map is allocated.
                                    if (count == 0) {
                                        return Collections.emptyMap();
                                    }

                                    // small result sets use the compact ArrayMap
                                    Object arrayMap;
                                    // For example, 10 rows gives ArrayMap(10), while 300 rows
                                    // gives HashMap(300, 1.0F), sized so that all rows fit without
                                    // rehashing.
                                    if (count <= 256) {
                                        arrayMap = new ArrayMap(count);
                                    } else {
                                        arrayMap = new HashMap(count, 1.0F);
                                    }

                                    // When two rows have the same key, the later row's value
                                    // replaces the earlier one.
                                    while(cursor.moveToNext()) {
                                        ((Map)arrayMap).put(cursor.getString(0), cursor.getString(1));

                                    }

                                    Map result = (Map)arrayMap;
                                    return result;
                                } finally {
                                    // The cursor is closed on every path once the query has
                                    // returned it, including a return of an empty map or an
                                    // exception.
                                    cursor.close();
                                }
                            }
                        });
                    } catch (SecurityException | SQLiteException | IllegalStateException e) {
                        String TAG = StringDecoder.decode("", "");

                        Log.e(TAG, StringDecoder.decode("", ""));
                        // Storing null means the next zzb call retries the query; this call
                        // answers null for any flag.
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(threadPolicy);
                    }

                    this.zzh = map;
                }
            }
        }

        // When the map is missing or empty, the result is null; otherwise it is the value read
        // from column 1 for that key.
        return (String)(map == null ? Collections.emptyMap() : map).get(flag);
    }

    /**
     * The cache is cleared under zzg so it cannot interleave with a load in progress, and the
     * listeners in zzi are run under this, the lock that guards the list.
     */
    public final void zze() {
        synchronized(this.zzg) {
            this.zzh = null;
            zzdc.zzd();
        }

        synchronized(this) {
            Iterator iterator = this.zzi.iterator();

            while(iterator.hasNext()) {
                ((zzch)iterator.next()).zza();
            }

        }
    }
}
