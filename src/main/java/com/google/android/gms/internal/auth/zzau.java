/*
 * Client-side binder proxy with five calls. Each call takes a parcel from zza() and adds the
 * service callbacks object and then the per-call callback through zzc helpers. It then hands the
 * parcel to zzc with a fixed code: 7 for zzd, 8 for zze, 9 for zzf, 6 for zzg and 5 for zzh.
 */
package com.google.android.gms.internal.auth;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import codec.StringDecoder;

public final class zzau extends zza {
    zzau(IBinder binder) {
        super(binder, StringDecoder.decode("", ""));
    }

    public final void zzd(zzat accountServiceCallbacks, zzaq accountCallback) throws RemoteException {
        Parcel parcel = zza();
        // The two arguments are added in the same order in every call. The receiving side must
        // read them in that order for the given code, so swapping the writes would misread the
        // call.
        zzc.zze(parcel, accountServiceCallbacks);
        zzc.zzd(parcel, accountCallback);
        zzc(7, parcel);
    }

    public final void zze(zzat accountServiceCallbacks, zzbb proxyCallback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, accountServiceCallbacks);
        zzc.zzd(parcel, proxyCallback);
        zzc(8, parcel);
    }

    public final void zzf(zzat accountServiceCallbacks, zzav changeEventsCallback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, accountServiceCallbacks);
        zzc.zzd(parcel, changeEventsCallback);
        zzc(9, parcel);
    }

    public final void zzg(zzat accountServiceCallbacks, zzax tokenCallback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, accountServiceCallbacks);
        zzc.zzd(parcel, tokenCallback);
        zzc(6, parcel);
    }

    public final void zzh(zzat accountServiceCallbacks, zzaz removeCallback) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, accountServiceCallbacks);
        zzc.zzd(parcel, removeCallback);
        zzc(5, parcel);
    }
}
