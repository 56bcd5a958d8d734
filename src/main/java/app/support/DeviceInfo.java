/*
 * Static lookups of build fields, the locale's language and the installed version code. The
 * version code falls back to "0" when the package cannot be found.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

/**
 * Facts about the device and the installed app, sent with the analytics events.
 */
class DeviceInfo {

    static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Reads the int versionCode field and turns it into a decimal string, so callers
            // always get text.
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    static String getModel() {
        return Build.MODEL;
    }

    static String getBrand() {
        return Build.BRAND;
    }

    /** The two-letter code of the device's language. */
    static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
