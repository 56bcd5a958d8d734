/*
 * A flag whose stored string is Base64 text: zza decodes it and passes the bytes to zzhr.zzk. Bad
 * input is logged and gives null.
 */
package com.google.android.gms.internal.auth;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

import codec.StringDecoder;

final class zzcy extends zzdc {
    final zzhu zza;

    zzcy(zzcz builder, String name, Object defaultValue, boolean b, zzhu converter, byte[] bytes) {
        // The superclass gets a fixed string as the name, not the name argument.
        super(builder, (String)StringDecoder.decode("", ""), (Object)defaultValue, true, null);
        this.zza = converter;
    }

    @Override
    final Object zza(Object value) {
        try {
            // Flag value 3 combines Base64.NO_PADDING (1) and Base64.NO_WRAP (2). Malformed Base64
            // throws IllegalArgumentException, which the catch below handles.
            return zzhr.zzk(Base64.decode((String)value, 3));
        } catch (IOException | IllegalArgumentException e) {
            String detail = super.zzc();
            String prefix = StringDecoder.decode("", "");
            String middle = StringDecoder.decode("", "");
            String msg = prefix + detail + middle + value;
            Log.e(StringDecoder.decode("", ""), msg);
            return null;
        }
    }
}
