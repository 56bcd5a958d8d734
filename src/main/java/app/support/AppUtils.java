/*
 * Unrelated app helpers: a country code from the SIM or the locale, the class loader for restored
 * state, and a background sweep of leftover lock files.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * Small app-level fixes and facts.
 */
public class AppUtils {

    /** Country of the SIM (upper case), else of the device's locale. */
    public static String getSimCountry() {
        Context context = AppContextHolder.getContext();
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getSimCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Upper-cased with a fixed locale, so the device language cannot change the letters. If
        // the locale has no country either, the result is an empty string.
        return country.toUpperCase(Locale.US);
    }

    /** A restored state must be read with the app's class loader (its Parcelables). */
    public static void fixBundleClassLoader(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.setClassLoader(activity.getClassLoader());
        }
    }

    /** Deletes, off the main thread, the lock files that an earlier process of the app left behind. */
    public static void cleanStaleLockFilesAsync() {
        final Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        // Turns the process start from elapsed time into wall-clock time: now minus time since
        // boot gives the boot moment, then the start offset is added. For example, now 1,000,000
        // ms, booted 400,000 ms ago and started at elapsed 390,000 gives 990,000.
        final long processStart = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                + Process.getStartElapsedRealtime();
        new Thread(() -> deleteLocks(new File(context.getApplicationInfo().dataDir), processStart)).start();
    }

    static void deleteLocks(File dir, long before) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteLocks(f, before);
            } else if ((f.getName().endsWith(".lock") || f.getName().endsWith(".lck")) && f.lastModified() < before) {
                f.delete();
            }
        }
    }
}
