package app.support;

import android.content.Context;

/**
 * The application context for helpers that have none of their own (set when the app starts).
 */
public class AppContextHolder {

    public static Context getContext() {
        return AdNetworkChecker.getContext();
    }
}
