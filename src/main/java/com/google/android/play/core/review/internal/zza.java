/*
 * A base proxy for a remote binder interface. It holds the binder, builds request parcels that
 * start with an interface token, and sends them as one-way transactions. Subclasses fill the
 * parcel they get from zza() and pass it to zzb(), which recycles it.
 */
package com.google.android.play.core.review.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import codec.StringDecoder;

public class zza implements IInterface{

    private final IBinder zza;
    private final String zzb;

    protected zza(IBinder binder, String descriptor) {
        this.zza = binder;
        this.zzb = StringDecoder.decode("", "");
    }

    public final IBinder asBinder() {
        return this.zza;
    }

    /**
     * Every request must start with the interface token, because the receiving side checks it with
     * enforceInterface before it does anything else.
     */
    protected final Parcel zza() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.zzb);
        return obtain;
    }

    // Always sent as a one-way call with transaction code 2; the parcel is recycled afterwards.
    protected final void zzb(int code, Parcel parcel) throws RemoteException {
        try {
            this.zza.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

}
