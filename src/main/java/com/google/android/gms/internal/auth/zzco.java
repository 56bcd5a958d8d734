/*
 * Reads single named values through zzcb.zza from the app's content resolver, using one
 * process-wide instance created by zza(context). When the permission check passes, the instance
 * keeps the context and watches zzcb.zza and its descendants; otherwise it holds no context, and
 * zzb returns null. zze unregisters the observer and drops the instance, so the next zza checks
 * the permission again.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.database.ContentObserver;
import android.util.Log;

import androidx.annotation.GuardedBy;
import androidx.core.content.PermissionChecker;

import javax.annotation.Nullable;

import codec.StringDecoder;

final class zzco implements zzcl {
    @GuardedBy("GservicesLoader.class")
    private static zzco zza;
    @Nullable
    private final Context zzb;
    @Nullable
    private final ContentObserver zzc;

    private zzco(Context context) {
        this.zzb = context;
        this.zzc = new zzcn(this, null);
        context.getContentResolver().registerContentObserver(zzcb.zza, true, this.zzc);
    }

    private zzco() {
        this.zzb = null;
        this.zzc = null;
    }

    static zzco zza(Context context) {
        synchronized(zzco.class) {
            if (zza == null) {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held;
                // the choice is made once and kept until zze runs.
                if (PermissionChecker.checkSelfPermission(context, StringDecoder.decode("", "")) == 0) {
                    zza = new zzco(context);
                } else {
                    zza = new zzco();
                }
            }

            return zza;
        }
    }

    static synchronized void zze() {
        zzco instance = zzco.zza;
        if (instance != null) {
            Context context = instance.zzb;
            if (context != null && instance.zzc != null) {
                // zzco.zza is the same object as instance here, so this unregisters the observer
                // that the constructor registered.
                context.getContentResolver().unregisterContentObserver(zzco.zza.zzc);
            }
        }

        zzco.zza = null;
    }

    @Override
    @Nullable
    public final String zzb(final String name) {
        Context context = this.zzb;
        if (context == null) {
            return null;
        } else if (zzcc.zza(context)) {
            return null;
        } else {
            try {
                final String value = (String)zzcj.zza(() -> {
                    return zzcb.zza(this.zzb.getContentResolver(), name, (String)null);
                });
                return value;
            } catch (IllegalStateException | SecurityException | NullPointerException e) {
                Log.e(StringDecoder.decode("", ""), StringDecoder.decode("", "").concat(String.valueOf(name)), e);
                return null;
            }
        }
    }
}
