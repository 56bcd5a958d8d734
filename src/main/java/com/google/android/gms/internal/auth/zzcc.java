/*
 * Reports whether the current user is still locked, that is, running but not yet unlocked. Before
 * API 24 the static flag zzb starts true and zza always returns false. From API 24 on, zza asks
 * UserManager on every call until one answer is false (user unlocked or not running). That answer
 * sets zzb, so later calls return false without asking. A true answer is not latched, so the next
 * call checks again.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;
import android.util.Log;

import androidx.annotation.GuardedBy;

import codec.StringDecoder;

public final class zzcc {
    private static volatile boolean zzb;
    @GuardedBy("DirectBootUtils.class")
    private static UserManager zza;

    static {
        zzb = !zzb();
    }

    public static boolean zza(Context context) {
        if (zzb() && !zzb) {
            synchronized (zzcc.class) {
                if (zzb) {
                    zzb = true;
                    return false;
                } else {
                    boolean result = false;
                    int attempts = 1;

                    // A NullPointerException from UserManager is retried once before giving up
                    while (true) {
                        // attempts starts at 1 and each NullPointerException adds one. Two
                        // failures in a row therefore end the loop with result true, and the user
                        // is treated as locked.
                        if (attempts > 2) {
                            result = true;
                            break;
                        }

                        UserManager manager = zza;
                        if (manager == null) {
                            // The UserManager is cached in zza across calls. If the lookup returns
                            // null, the check ends with false.
                            zza = context.getSystemService(UserManager.class);
                            manager = zza;
                        }

                        if (manager == null) {
                            result = false;
                            break;
                        }

                        try {
                            result = !manager.isUserUnlocked() && manager.isUserRunning(android.os.Process.myUserHandle());
                            break;
                        } catch (NullPointerException npe) {
                            Log.w(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""),
                                    npe
                            );
                            // Dropping the cached manager makes the retry fetch a fresh one.
                            zza = null;
                            attempts++;
                        }
                    }

                    // A false answer also discards the cached manager, since no later call will
                    // use it once zzb is set.
                    if (!result) {
                        zza = null;
                    }

                    if (!result) {
                        zzb = true;
                        return false;
                    }

                    return true;
                }
            }
        }

        return false;
    }

    private zzcc() {
    }

    public static boolean zzb() {
        return Build.VERSION.SDK_INT >= 24;
    }
}
