/*
 * Thin static wrappers over android.util.Log. Each passes the message through String.valueOf, so a
 * null message is logged as the text "null" instead of failing. Methods without a tag use the
 * fixed app tag and the others use the caller's tag. Several names are synonyms for one level:
 * debug, log and logWithTag write at debug level, info and logInfo at info level, and error and
 * logError at error level.
 */
package app.support;

import android.util.Log;

/**
 * The app's log: messages go to logcat under the app's tag or the caller's.
 */
public class LogUtils {
    /**
     * Tag used by the methods that take no tag.
     */
    private static final String TAG = "KiKa";

    public static void logVerbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void logVerboseWithTag(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logDebugWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
