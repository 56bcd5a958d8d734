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
    private static volatile boolean tabletChecked = false;
    private static volatile boolean tabletDetected = false;

    @NonNull
    private static volatile Point[] cachedRealSizes = new Point[2];

    public static int dpToPx(int paramInt) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paramInt, getDisplayMetrics2());
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return KiKaApplication.getAppContext().getResources().getDisplayMetrics();
    }

    public static int getAdaptiveHeight(@NonNull Context context) {
        if (!isTablet()) {
            return getScreenHeightPixels();
        }
        return getRealScreenHeight(context);
    }

    public static int getRealScreenHeight(@NonNull Context context) {
        int i = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT?0:1;
        if (cachedRealSizes[i]  == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode("", ""));
            if (windowManager == null) {
                return getScreenHeightPixels();
            }
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            cachedRealSizes[i] = point;
        }
        return cachedRealSizes[i].y;
    }

    public static int getSystemDimenPixels(Context context) {
        int resourceId = context.getResources()
                .getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    // Igaz, ha a kijelző hosszabbik és rövidebbik oldalának aránya legalább 1.97
    public static boolean isTablet() {
        if (tabletChecked) {
            return tabletDetected;
        }
        tabletChecked = true;
        tabletDetected = false;
        try {
            WindowManager windowManager = (WindowManager) KiKaApplication.getAppContext().getSystemService(StringDecoder.decode("", ""));
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                float f1 = point.x;
                float f2 = point.y;
                if (f1 < f2) {
                    f1 = point.y;
                    f2 = point.x;
                }
                if (f1 / f2 >= 1.97F) {
                    tabletDetected = true;
                }
            }
        } catch (Exception e) {
            LogUtils.logDebug(e.toString());
        }
        return tabletDetected;
    }

    public static int spToPx(int paramInt) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, paramInt, getDisplayMetrics2());
    }

    public static int getScreenHeightPixels() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthPixels() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
    }

}
