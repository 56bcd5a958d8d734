/*
 * Converts dp and sp values to pixels and reports screen sizes. On very tall screens it uses the
 * full physical height instead of the height in the display metrics. isLongScreen works out its
 * answer once and keeps it in two volatile flags, and getRealScreenHeight caches one measured size
 * per orientation in a two-slot array. getAdaptiveHeight joins the two: it checks the long-screen
 * flag first, then returns either the metrics height or the cached real height. Display metrics
 * come from application-wide contexts through two different holders, not from the caller's
 * context.
 */
package app.support;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cymelix.kika.KiKaApplication;

import codec.StringDecoder;

public class DisplayUtils {
    /**
     * Set to true before the measurement runs, so a failed or missing window-manager lookup is
     * never retried and every later call returns the first result.
     */
    private static volatile boolean longScreenChecked = false;
    private static volatile boolean longScreenDetected = false;

    /**
     * Slot 0 holds the portrait size and slot 1 holds every other orientation; a slot stays null
     * until it is first measured.
     */
    @NonNull
    private static volatile Point[] cachedRealSizes = new Point[2];

    public static int dpToPx(int dp) {
        // applyDimension returns a float and the cast truncates toward zero, so 1 dp at density
        // 2.75 gives 2 px, not 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics());
    }

    public static DisplayMetrics getDisplayMetrics() {
        return KiKaApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getAdaptiveHeight(@NonNull Context context) {
        if (!isLongScreen()) {
            return getScreenHeightPixels();
        }
        return getRealScreenHeight(context);
    }

    public static int getRealScreenHeight(@NonNull Context context) {
        int orientationIndex = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT?0:1;
        // Only an empty slot triggers a measurement; once stored, the size is reused for the life
        // of the process.
        if (cachedRealSizes[orientationIndex]  == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
            if (windowManager == null) {
                // Without a window manager this falls back to the metrics height and caches
                // nothing, so the next call tries again.
                return getScreenHeightPixels();
            }
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            cachedRealSizes[orientationIndex] = point;
        }
        return cachedRealSizes[orientationIndex].y;
    }

    public static int getSystemDimenPixels(Context context) {
        int resourceId = context.getResources()
                .getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // getIdentifier returns 0 when no resource matches, and that case yields 0 pixels.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    // Igaz, ha a kijelző hosszabbik és rövidebbik oldalának aránya legalább 1.97
    public static boolean isLongScreen() {
        if (longScreenChecked) {
            return longScreenDetected;
        }
        longScreenChecked = true;
        longScreenDetected = false;
        try {
            WindowManager windowManager = (WindowManager) KiKaApplication.getAppContext().getSystemService(StringDecoder.decode("", ""));
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                float longSide = point.x;
                float shortSide = point.y;
                // Swapping the sides makes the ratio independent of orientation: 1080x2280 gives
                // 2280/1080 ≈ 2.11, which passes, while 1080x1920 gives about 1.78, which fails.
                if (longSide < shortSide) {
                    longSide = point.y;
                    shortSide = point.x;
                }
                if (longSide / shortSide >= 1.97F) {
                    longScreenDetected = true;
                }
            }
        } catch (Exception e) {
            // Any exception leaves the result false, and because the checked flag is already set,
            // it stays false.
            LogUtils.logDebug(e.toString());
        }
        return longScreenDetected;
    }

    public static int spToPx(int sp) {
        // Truncates like dpToPx, but sp values also scale with the user's font-size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics());
    }

    public static int getScreenHeightPixels() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthPixels() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

}
