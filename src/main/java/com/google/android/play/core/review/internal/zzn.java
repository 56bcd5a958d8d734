/*
 * A handler-thread task that tears the connection down. If a remote interface is held, it unbinds
 * the service and resets the client's bound flag, connection and interface. In every case it then
 * fails the completion sources that are still tracked, through zzl.
 */
package com.google.android.play.core.review.internal;

import codec.StringDecoder;

final class zzn extends zzj{

    final zzt zza;
    
    zzn(zzt client) {
        super();
        this.zza = client;
    }

    public final void zza() {
        if (zzt.zzd(this.zza) != null) {
            zzt.zzf(this.zza).zzd(StringDecoder.decode("", ""), new Object[0]);
            zzt.zza(this.zza).unbindService(zzt.zzb(this.zza));
            zzt.zzj(this.zza, false);
            zzt.zzk(this.zza, null);
            zzt.zzi(this.zza, null);
        }
        zzt.zzl(this.zza);
    }
}
