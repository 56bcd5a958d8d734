/*
 * Lazily created singleton over one private preferences file, opened on the first getInstance with
 * the context from AppContextHolder. Writes use apply, so a value can be read back at once while
 * the disk write finishes in the background.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Day-by-day counters of the reader and the rewards, keyed by date: read time (long) under the
 * key itself, counts (int) under the key with a separator, so that both can share a date.
 */
public class UserPrefs {
    private static final String PREFS = "user_prefs";
    private static final String SEPARATOR = "#";
    private static UserPrefs instance;
    private final SharedPreferences prefs;

    private UserPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            // Needs AppContextHolder to have a context before the first call.
            instance = new UserPrefs(AppContextHolder.getContext());
        }
        return instance;
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        // Removes only the long entry; the int entry for the same key stays until
        // removeWithSeparator is called.
        prefs.edit().remove(key).apply();
    }

    public int getInt(String key, int defaultValue) {
        // For example, getInt("day") reads the int stored under "day#", while getLong("day") reads
        // "day".
        return prefs.getInt(key + SEPARATOR, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key + SEPARATOR, value).apply();
    }

    public void removeWithSeparator(String key) {
        prefs.edit().remove(key + SEPARATOR).apply();
    }
}
