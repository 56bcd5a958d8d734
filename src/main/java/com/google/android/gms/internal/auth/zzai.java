/*
 * Holds the Status and Account of an add-account result. A null account given to the constructor
 * is replaced by one shared placeholder Account, built once in the static initializer. Because of
 * that, getAccount never returns null.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.account.WorkAccountApi;
import com.google.android.gms.common.api.Status;

import codec.StringDecoder;

final class zzai implements WorkAccountApi.AddAccountResult {
    private static final Account zza;

    static {
        zza = new Account(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }

    private final Status zzb;
    private final Account zzc;

    public zzai(Status status, @Nullable Account account) {
        this.zzb = status;
        if (account == null) {
            account = zza;
        }
        this.zzc = account;
    }

    @Override
    public final Account getAccount() {
        return zzc;
    }

    @Override
    public final Status getStatus() {
        return zzb;
    }
}
