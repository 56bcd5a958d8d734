package app.support;

import android.content.Context;

import com.cymelix.kika.KiKaApplication;

/**
 * The application context for helpers that have none of their own.
 */
public class AppContextHolder {

    public static Context getContext() {
        return KiKaApplication.getAppContext();
    }
}
