/*
 * Decides once per process whether a content URI may be used and caches the answer as a Boolean in
 * zza. A URI whose authority does not match the expected one is logged and rejected, and that
 * answer is not cached. For a matching authority, the answer comes from a provider and package
 * check done under the zzb lock with double-checked locking.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import codec.StringDecoder;

public final class zzcq {
    private static final Object zzb = new Object();
    static volatile zzdh zza;

    static {
        // zza starts empty, so the first call with the matching authority runs the check.
        zza = zzdh.zzc();
    }

    public static boolean zza(Context context, Uri uri) {
        String authority = uri.getAuthority();
        if (!StringDecoder.decode("", "").equals(authority)) {
            Log.e(StringDecoder.decode("", ""), String.valueOf(authority).concat(StringDecoder.decode("", "")));
            return false;
        } else if (zza.zzb()) {
            return (Boolean)zza.zza();
        } else {
            synchronized (zzb) {
                if (zza.zzb()) {
                    return (Boolean)zza.zza();
                } else {
                    // trusted only if the provider check passes and the package is a system app
                    boolean isTrusted = false;
                    // Any break out of this block leaves isTrusted false.
                    checks: {
                        // When the app is not the expected package itself, the named provider must
                        // resolve, and it must belong to the expected package.
                        if (!StringDecoder.decode("", "").equals(context.getPackageName())) {
                            // From API 29 on, a nonzero flag value is passed to
                            // resolveContentProvider; earlier releases pass 0.
                            int flags = Build.VERSION.SDK_INT < 29 ? 0 : 268435456;
                            ProviderInfo providerInfo = context.getPackageManager().resolveContentProvider(StringDecoder.decode("", ""), flags);
                            if (providerInfo == null || !StringDecoder.decode("", "").equals(providerInfo.packageName)) {
                                break checks;
                            }
                        }

                        PackageManager pm = context.getPackageManager();

                        ApplicationInfo appInfo;
                        try {
                            appInfo = pm.getApplicationInfo(StringDecoder.decode("", ""), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            break checks;
                        }

                        // 129 is bits 1 and 128, which are ApplicationInfo.FLAG_SYSTEM and
                        // FLAG_UPDATED_SYSTEM_APP; either bit passes the check.
                        if ((appInfo.flags & 129) != 0) {
                            isTrusted = true;
                        }
                    }

                    // A false result is cached as well, so later calls do not run the package
                    // checks again.
                    zza = zzdh.zzd(isTrusted);
                    return (Boolean)zza.zza();
                }
            }
        }
    }
}
