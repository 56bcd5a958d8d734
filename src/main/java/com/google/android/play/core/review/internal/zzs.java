/*
 * The bind callback for a zzt client. Each callback logs the component name and then posts a zzp
 * or zzq to the client's shared handler thread. That way the follow-up work runs on that thread,
 * not on the thread that delivers the callback.
 */
package com.google.android.play.core.review.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import codec.StringDecoder;

final class zzs implements ServiceConnection{

    final zzt zza;
    
    zzs(zzt client, zzr owner) {
        this.zza = client;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        zzi logger = zzt.zzf(this.zza);
        Object[] args = new Object[]{componentName};
        logger.zzd(StringDecoder.decode("", ""), args);
        this.zza.zzc().post(new zzp(this, binder));
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        zzi logger = zzt.zzf(this.zza);
        Object[] args = new Object[]{componentName};
        logger.zzd(StringDecoder.decode("", ""), args);
        this.zza.zzc().post(new zzq(this));
    }
}
