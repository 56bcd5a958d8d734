/*
 * Static helpers around one stored Application. init must run before getContext, the version
 * lookups or readAsset, because all of them read that field. A handler bound to the main looper
 * lets any thread schedule or cancel work on the UI thread.
 */
package app.support;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * App-wide facts and services: the application context, the installed version, whether the
 * device is online, a main-thread handler and the assets.
 */
public class AdNetworkChecker {
    /**
     * Created when the class loads, so runnables posted from any thread always run on the UI
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    private static PackageInfo packageInfo() {
        try {
            return application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The installed version's name (keys of what is cached per version). */
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        // A missing package and a null versionName both give an empty string, so callers never get
        // null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** When the app was first installed (ms). */
    public static long getFirstInstallTime() {
        PackageInfo info = packageInfo();
        return info == null ? 0L : info.firstInstallTime;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A null manager, no active network, or a network that is not connected all count as
        // offline.
        return info != null && info.isConnected();
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    /** The text of an asset, or null if it cannot be read. */
    public static String readAsset(String path) {
        try (InputStream in = application.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads 4 KB at a time until read returns -1. The bytes are decoded as UTF-8 only
            // once, at the end, so multi-byte characters split across chunks stay whole.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.error(e.toString());
            return null;
        }
    }
}
