/*
 * A service-side binder base. It registers itself as the local interface for a descriptor and
 * sends incoming transactions on to zza(). Application-range transactions must carry a matching
 * interface token before they are passed on.
 */
package com.google.android.play.core.review.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import codec.StringDecoder;

public class zzb extends Binder implements IInterface{

    /**
     * Subclasses override this to handle each transaction. This base version throws a
     * NullPointerException.
     */
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    protected zzb(String descriptor) {
        attachInterface(this, StringDecoder.decode("", ""));
    }

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are offered to Binder's own handling first.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // A caller whose token does not match gets a SecurityException here, so its request
            // never reaches zza().
            data.enforceInterface(getInterfaceDescriptor());
        }
        return zza(code, data, reply, flags);
    }

}
