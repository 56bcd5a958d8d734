/*
 * Client proxy for proxy requests. zze sends the zzbg callback and a ProxyRequest with code 1, and
 * zzd sends only the callback with code 3.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyRequest;

import codec.StringDecoder;

public final class zzbh extends zza {
    zzbh(IBinder binder) {
        super(binder, StringDecoder.decode("", ""));
    }

    public final void zzd(zzbg proxyResponseCallback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, proxyResponseCallback);
        zzc(3, parcel);
    }

    public final void zze(zzbg proxyResponseCallback, ProxyRequest proxyRequest) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, proxyResponseCallback);
        zzc.zzd(parcel, proxyRequest);
        zzc(1, parcel);
    }
}
