/*
 * A Double-typed flag: zza parses the stored string with Double.parseDouble. When parsing fails,
 * it logs the flag detail and the raw value and returns null.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

import javax.annotation.Nullable;

import codec.StringDecoder;

final class zzcx extends zzdc {
    zzcx(zzcz builder, String name, Double defaultValue, boolean b) {
        super(builder, (String)name, (Object)defaultValue, true, null);
    }

    @Override
    @Nullable
    final Object zza(Object value) {
        Double result;
        try {
            // For example, "1e3" gives 1000.0, and leading or trailing spaces are accepted, while
            // "abc" throws and becomes null.
            result = Double.parseDouble((String)value);
        } catch (NumberFormatException e) {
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
