/*
 * A Boolean-typed flag: zza matches the stored string against the two patterns zzcb.zzc and
 * zzcb.zzd and yields TRUE, FALSE or null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import javax.annotation.Nullable;

import codec.StringDecoder;

final class zzcw extends zzdc {
    /**
     * The b argument is not used; the superclass always receives true.
     */
    zzcw(zzcz builder, String name, Boolean defaultValue, boolean b) {
        super(builder, (String)name, (Object)defaultValue, true, null);
    }

    @Override
    @Nullable
    final Object zza(Object value) {
        Boolean result;
        // matches() requires the whole string to fit the pattern. The pattern for true is tried
        // first, and a value that fits neither pattern is logged and becomes null.
        if (zzcb.zzc.matcher((CharSequence)value).matches()) {
            result = Boolean.TRUE;
        } else if (zzcb.zzd.matcher((CharSequence)value).matches()) {
            result = Boolean.FALSE;
        } else {
            String detail = super.zzc();
            String prefix = StringDecoder.decode("", "");
            String middle = StringDecoder.decode("", "");
            String msg = prefix + detail + middle + value;
            Log.e(StringDecoder.decode("", ""), msg);
            result = null;
        }

        return result;
    }
}
