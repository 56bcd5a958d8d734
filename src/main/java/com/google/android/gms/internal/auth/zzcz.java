/*
 * Describes where flags come from (the URI in zzb) and how they are read. The methods that return
 * a zzcz build a new copy with one option set and leave this object as it is. The typed factory
 * methods create zzdc subclasses tied to this builder, which later read settings from its fields.
 */
package com.google.android.gms.internal.auth;

import android.net.Uri;

import javax.annotation.Nullable;

import codec.StringDecoder;

public final class zzcz {
    @Nullable
    final zzdg zzi = null;
    final String zza = null;
    final Uri zzb;
    final String zzc;
    final String zzd;
    final boolean zze;
    final boolean zzf;
    final boolean zzg;
    final boolean zzh;

    public zzcz(Uri uri) {

        this(null, uri, "", "", false, false, false, false, null);
    }

    /**
     * Only uri, trusted and skipCache are stored; zzc and zzd are set to empty strings and zzf and
     * zzh to false, whatever the arguments.
     */
    private zzcz(String name, Uri uri, String prefix, String suffix, boolean trusted, boolean debugOnly, boolean skipCache, boolean encrypted, @Nullable zzdg defaultValue) {
        this.zzb = uri;
        this.zzc = "";
        this.zzd = "";
        this.zze = trusted;
        this.zzf = false;
        this.zzg = skipCache;
        this.zzh = false;
    }

    /**
     * Returns a copy with zze set to true that keeps zzb and zzg; throws IllegalStateException
     * when zzc is not empty.
     */
    public final zzcz zzb() {
        if (!this.zzc.isEmpty()) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        } else {
            return new zzcz((String)null, this.zzb, this.zzc, this.zzd, true, false, this.zzg, false, (zzdg)null);
        }
    }

    /**
     * Returns a copy with zzg set to true that keeps zze and zzb.
     */
    public final zzcz zza() {
        return new zzcz((String)null, this.zzb, this.zzc, this.zzd, this.zze, false, true, false, (zzdg)null);
    }

    /**
     * The Boolean flag reads its value through zzcw, which maps pattern matches to TRUE or FALSE.
     */
    public final zzdc zze(String name, boolean defaultValue) {
        return new zzcw(this, name, Boolean.valueOf(defaultValue), true);
    }

    public final zzdc zzd(String name, long defaultValue) {
        return new zzcv(this, name, Long.valueOf(defaultValue), true);
    }

    public final zzdc zzc(String name, double defaultValue) {
        return new zzcx(this, name, Double.valueOf(defaultValue), true);
    }

    /**
     * The flag gets a fixed name instead of the name argument, and converter is passed on to zzcy.
     */
    public final zzdc zzf(String name, Object defaultValue, zzhu converter) {
        return new zzcy(this, StringDecoder.decode("", ""), defaultValue, true, converter, null);
    }
}
