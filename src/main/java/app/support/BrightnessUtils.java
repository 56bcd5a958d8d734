/*
 * Reads the system brightness settings and sets or releases the brightness of one activity's
 * window. The window value is a fraction from 0 to 1, scaled to and from the system's 0-255 range.
 */
package app.support;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * Screen brightness of the reader: the system's setting (0-255, automatic or not) and the
 * brightness of the activity's window.
 */
public class BrightnessUtils {
    private static final int MAX = 255;

    public static boolean isAutoBrightness(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getScreenBrightness(Activity activity) {
        // Falls back to 127 (255 / 2 in integer division) when the setting cannot be read.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX / 2);
    }

    /** The window's own brightness, or the system's when the window follows it. */
    public static int getBrightness(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means no override, so the system setting is used. Otherwise a
        // value such as 0.5 becomes round(127.5) = 128.
        return value < 0 ? getScreenBrightness(activity) : Math.round(value * MAX);
    }

    public static void setBrightness(Activity activity, int brightness) {
        // Clamped to 1..255, so the window value stays above 0 and at most 1. For example, 300
        // becomes 1.0 and 0 becomes 1/255.
        int clamped = Math.max(1, Math.min(MAX, brightness));
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = clamped / (float) MAX;
        activity.getWindow().setAttributes(lp);
    }

    /** The window follows the system's (automatic) brightness again. */
    public static void startAutoBrightness(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        activity.getWindow().setAttributes(lp);
    }
}
