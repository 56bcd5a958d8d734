/*
 * Value object that pairs a required Context with an optional zzdj and defines equality and
 * hashing over both fields.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;

import javax.annotation.Nullable;

import codec.StringDecoder;

final class zzcd extends zzda {
    private final Context zza;
    private final zzdj zzb;

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }

        // Any zzda can compare equal, not only zzcd, because the other side's fields are read
        // through zza() and zzb().
        if (!(other instanceof zzda)) {
            return false;
        }

        zzda contextKey = (zzda) other;

        if (zza.equals(contextKey.zza())) {
            zzdj keyValue = zzb;
            if (keyValue != null) {
                return keyValue.equals(contextKey.zzb());
            } else {
                return contextKey.zzb() == null;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Example: with a null key, keyHash is 0, so the result is (context.hashCode() ^ 1000003)
        // * 1000003. The multiplication wraps on int overflow.
        int hash = (zza.hashCode() ^ 1000003) * 1000003;
        int keyHash = 0;
        if (zzb != null) {
            keyHash = zzb.hashCode();
        }
        return hash ^ keyHash;
    }

    zzcd(Context context, @Nullable zzdj key) {
        // Only the context is required. A null key is allowed, and equals and hashCode handle it.
        if (context == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }

        this.zza = context;
        this.zzb = key;
    }

    @Override
    public final String toString() {
        String str = zza.toString();
        String str2 = String.valueOf(zzb);
        return StringDecoder.decode("", "") + str + StringDecoder.decode("", "") + str2 + StringDecoder.decode("", "");
    }

    @Override
    final Context zza() {
        return zza;
    }

    @Override
    @Nullable
    final zzdj zzb() {
        return zzb;
    }
}
