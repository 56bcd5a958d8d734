/*
 * Checks that a fixed package is installed, enabled and signed with an expected certificate. It
 * fetches the package's signatures, hashes each one with zzv and compares the result with fixed
 * digest strings. It returns false if the package is missing or disabled, or if no signature
 * matches. It also returns false, after logging a warning, if no signatures come back.
 */
package com.google.android.play.core.review.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import codec.StringDecoder;

public final class zzw {

    private static final zzi zza = new zzi(StringDecoder.decode("", ""));

    public static boolean zza(Context context) {
        Signature[] signatures;
        try {
            if (context.getPackageManager().getApplicationInfo(StringDecoder.decode("", ""), 0).enabled) {
                // Flag 64 is PackageManager.GET_SIGNATURES, which is needed for the signatures
                // field to be filled in.
                signatures = context.getPackageManager().getPackageInfo(StringDecoder.decode("", ""), 64).signatures;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        if (!(signatures == null || signatures.length == 0)) {
            int length = signatures.length;
            // Returns true on the first matching signature, and the signatures after it are not
            // checked.
            for (int i = 0; i < length; i++) {
                String digest = zzv.zza(signatures[i].toByteArray());
                // The second digest is only accepted when Build.TAGS contains one of the two markers.
                if (StringDecoder.decode("", "").equals(digest)
                        || (Build.TAGS.contains(StringDecoder.decode("", "")) || Build.TAGS.contains(StringDecoder.decode("", "")))
                        && StringDecoder.decode("", "").equals(digest)) {
                    return true;
                }
            }
            return false;
        }
        zza.zze(StringDecoder.decode("", ""), new Object[0]);
        return false;
    }
}
