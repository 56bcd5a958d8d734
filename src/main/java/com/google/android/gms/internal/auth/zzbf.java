/*
 * Receiving-side binder stub that turns incoming transactions into calls on the abstract zzbg
 * callbacks: code 1 carries a ProxyResponse and code 2 a string.
 */
package com.google.android.gms.internal.auth;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;

import codec.StringDecoder;

public abstract class zzbf extends zzb implements zzbg {
    public zzbf() {
        super(StringDecoder.decode("", ""));
    }

    @Override
    protected final boolean zza(int procedureId, Parcel parcelIn, Parcel parcelOut, int flags) throws RemoteException {
        String string;
        switch (procedureId) {
            default:
                // An unknown code returns false without writing anything to the reply.
                return false;
            case 1:
                ProxyResponse proxyResponse = (ProxyResponse) zzc.zza(parcelIn, ProxyResponse.CREATOR);
                // zzc.zzb runs on the incoming parcel after the value is read and before the
                // callback is invoked.
                zzc.zzb(parcelIn);
                this.zzb(proxyResponse);
                break;
            case 2:
                string = parcelIn.readString();
                zzc.zzb(parcelIn);
                this.zzc(string);
                break;
        }
        // Reached only for codes 1 and 2. The reply reports success even though neither callback
        // returns data.
        parcelOut.writeNoException();
        return true;
    }
}
