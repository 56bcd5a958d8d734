/*
 * Turns a raw binder into a zzf. A null binder gives null. A binder whose local interface already
 * implements zzf is returned as it is. Any other binder is wrapped in a zzd proxy.
 */
package com.google.android.play.core.review.internal;

import android.os.IBinder;
import android.os.IInterface;

import codec.StringDecoder;

public abstract class zze extends zzb implements zzf{

    public static zzf zzb(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface(StringDecoder.decode("", ""));
        if (queryLocalInterface instanceof zzf) {
            return (zzf) queryLocalInterface;
        }
        return new zzd(binder);
    }

    protected zze() {
        super(null);
    }
}
