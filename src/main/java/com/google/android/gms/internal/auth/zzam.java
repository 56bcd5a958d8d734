/*
 * Configures a GmsClient connection. The connected service's binder is wrapped by zzd.zzb into the
 * service interface. The client declares the feature zze.zzl, a minimum APK version, and its
 * service descriptor and start action, and it enables client telemetry.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import codec.StringDecoder;

public final class zzam extends GmsClient {
    @Override
    public final Feature[] getApiFeatures() {
        return new Feature[]{com.google.android.gms.auth.zze.zzl};
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        return com.google.android.gms.auth.account.zzd.zzb(binder);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    protected final String getServiceDescriptor() {
        return StringDecoder.decode("", "");
    }

    @Override
    protected final String getStartServiceAction() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }

    public zzam(Context context, Looper looper, ClientSettings clientSettings,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Passes 120 as the service id that GmsClient uses for this connection, together with the
        // caller's looper, client settings and connection callbacks.
        super(context, looper, 120, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
