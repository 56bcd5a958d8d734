/*
 * Changes the activity window's status bar: dark icons through a system UI flag, and a solid
 * background colour.
 */
package app.support;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colour of the status bar and of its icons.
 */
public class StatusBarUtils {

    /** Dark icons, for a light status bar. */
    public static void setLightStatusBar(Activity activity) {
        // The light-status-bar flag exists only from API 23; older devices keep light icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The flag is OR-ed in, so other system UI flags already set on the decor view are
            // kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and system bar backgrounds drawn by the window, or
        // the colour set below does not show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
