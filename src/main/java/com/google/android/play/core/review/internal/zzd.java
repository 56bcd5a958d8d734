/*
 * A concrete proxy for zzf. zzc writes a string, a bundle and a callback into a parcel that starts
 * with the token, then sends it as a single one-way transaction through the base class.
 */
package com.google.android.play.core.review.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import codec.StringDecoder;

public final class zzd extends zza implements zzf{

    zzd(IBinder binder) {
        super(binder, StringDecoder.decode("", ""));
    }

    public final void zzc(String name, Bundle bundle, zzh callback) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeString(name);
        zzc.zzc(parcel, bundle);
        zzc.zzd(parcel, callback);
        zzb(2, parcel);
    }
}
