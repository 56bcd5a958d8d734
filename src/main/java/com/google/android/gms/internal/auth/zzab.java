/*
 * Exposes account operations as Tasks on a GoogleApi client. Each public method checks its
 * arguments, then builds a TaskApiCall from three parts: the features it needs, a runnable object
 * given this client and the arguments, and a method key. The call is submitted through doWrite.
 * The static initializer builds the client key, the builder zzv and the Api descriptor that the
 * constructor hands to GoogleApi, plus a logger. zzf is a static helper that settles a
 * TaskCompletionSource from a Status and a result.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.AccountChangeEventsRequest;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import codec.StringDecoder;

final class zzab extends GoogleApi implements zzg {
    private static final Api.ClientKey zza;
    private static final Api.AbstractClientBuilder zzb;
    private static final Api zzc;
    private static final Logger zzd;
    private final Context zze;

    static {
        zza = new Api.ClientKey<>();
        zzb = new zzv();
        zzc = new Api<>(StringDecoder.decode("", ""),
                zzb,
                zza);
        zzd = com.google.android.gms.auth.zzd.zza(StringDecoder.decode("", ""));
    }

    static void zzf(Status status, Object result, TaskCompletionSource source) {
        // Sets the result when the status succeeded and an ApiException otherwise.
        // trySetResultOrApiException returns false when the source was already completed, and that
        // case only logs a warning instead of throwing.
        if (!TaskUtil.trySetResultOrApiException(status, result, source)) {
            zzd.w(StringDecoder.decode("", ""));
        }
    }

    @Override
    public final Task zza(zzbw request) {
        // The request is passed to zzt unchecked, so a null request is not rejected here.
        return doWrite(
                TaskApiCall.builder()
                        .setFeatures(com.google.android.gms.auth.zze.zzj)
                        .run(new zzt(this, request))
                        .setMethodKey(1513)
                        .build()
        );
    }

    @Override
    public final Task zzb(@NonNull AccountChangeEventsRequest request) {
        // Throws a NullPointerException on the caller's thread before anything is queued.
        Preconditions.checkNotNull(request,
                StringDecoder.decode("", ""));
        return doWrite(
                TaskApiCall.builder()
                        .setFeatures(com.google.android.gms.auth.zze.zzi)
                        .run(new zzu(this, request))
                        .setMethodKey(1515)
                        .build()
        );
    }

    @Override
    public final Task zzc(@NonNull Account account, @NonNull String scope, Bundle extras) {
        Preconditions.checkNotNull(account,
                StringDecoder.decode("", ""));
        // checkNotEmpty rejects a null or empty scope with an IllegalArgumentException. The extras
        // are not checked and may be null.
        Preconditions.checkNotEmpty(scope,
                StringDecoder.decode("", ""));
        return doWrite(
                TaskApiCall.builder()
                        .setFeatures(com.google.android.gms.auth.zze.zzj)
                        .run(new zzs(this, account, scope, extras))
                        .setMethodKey(1512)
                        .build()
        );
    }

    @Override
    public final Task zzd(@NonNull Account account) {
        Preconditions.checkNotNull(account,
                StringDecoder.decode("", ""));
        return doWrite(
                TaskApiCall.builder()
                        .setFeatures(com.google.android.gms.auth.zze.zzi)
                        .run(new zzr(this, account))
                        .setMethodKey(1517)
                        .build()
        );
    }

    @Override
    public final Task zze(@NonNull String accountType) {
        Preconditions.checkNotNull(accountType,
                StringDecoder.decode("", ""));
        return doWrite(
                TaskApiCall.builder()
                        .setFeatures(com.google.android.gms.auth.zze.zzi)
                        .run(new zzq(this, accountType))
                        .setMethodKey(1514)
                        .build()
        );
    }

    zzab(@NonNull Context context) {
        // Uses the shared Api descriptor with no options and default settings. The context is also
        // kept in zze.
        super(context, zzc, Api.ApiOptions.NO_OPTIONS, Settings.DEFAULT_SETTINGS);
        this.zze = context;
    }
}
