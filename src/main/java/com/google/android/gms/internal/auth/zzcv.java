/*
 * A Long-typed flag: zza parses the stored string with Long.parseLong. When parsing fails, it logs
 * the flag's zzc() detail along with the raw value and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import javax.annotation.Nullable;

import codec.StringDecoder;

final class zzcv extends zzdc {
    /**
     * The b argument is not used; the superclass always receives true.
     */
    zzcv(zzcz builder, String name, Long defaultValue, boolean b) {
        super(builder, (String)name, (Object)defaultValue, true, null);
    }

    @Override
    @Nullable
    final Object zza(Object value) {
        Long result;
        try {
            // For example, "42" gives 42L, while "4.2" or "" throws NumberFormatException, which
            // the code logs and turns into null.
            result = Long.parseLong((String)value);
        } catch (NumberFormatException e) {
            String detail = super.zzc();
            String prefix = StringDecoder.decode("", "");
            String middle = StringDecoder.decode("", "");

            Log.e(StringDecoder.decode("", ""), prefix + detail + middle + value);
            result = null;
        }

        return result;
    }
}
