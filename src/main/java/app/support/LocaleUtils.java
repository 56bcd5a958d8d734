/*
 * Maps a stored integer choice to a Locale, keeps that choice in private shared preferences and
 * applies it to a context's resources. Callers read the choice with getLocaleSetting, apply it
 * with setLocale and then call startMainActivity so that screens are rebuilt. isCurrentLocale lets
 * a caller skip the restart when the language already matches.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cymelix.kika.ui.activity.MainActivity;

import java.util.Locale;

/**
 * The app's language: 0 follows the device, 1 English, 2 Spanish.
 */
public class LocaleUtils {
    private static final String PREFS = "locale_settings";
    private static final String KEY_LOCALE = "locale";
    /**
     * Indexed by the setting value. Slot 0 is never read, because toLocale sends 0 to the device
     * locale before it indexes the array.
     */
    private static final String[] LANGUAGES = {null, "en", "es"};

    static Locale toLocale(int setting) {
        // Any value outside 1..2 falls back to the device locale, including 0, negative numbers
        // and unknown values. For example, 2 gives "es" and 5 gives the device locale.
        if (setting <= 0 || setting >= LANGUAGES.length) {
            // This reads the system configuration, not the app's, so a language already applied by
            // setLocale does not leak into "follow the device".
            return Resources.getSystem().getConfiguration().locale;
        }
        return new Locale(LANGUAGES[setting]);
    }

    public static int getLocaleSetting(Context context) {
        // Returns 0 when nothing has been saved yet.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_LOCALE, 0);
    }

    public static void saveLocaleSetting(Context context, int setting) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_LOCALE, setting).apply();
    }

    public static boolean isCurrentLocale(Context context, int setting) {
        Locale current = context.getResources().getConfiguration().locale;
        // Only language codes are compared, so en-US against en counts as current.
        return current.getLanguage().equals(toLocale(setting).getLanguage());
    }

    @SuppressWarnings("deprecation")
    public static void setLocale(Context context, int setting) {
        Locale locale = toLocale(setting);
        // Changes the default for the whole process, including formatting that uses
        // Locale.getDefault().
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        // Changes the configuration object these resources return and pushes it back. Only this
        // context's resources change, so screens already shown keep their old text until they are
        // rebuilt.
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** Restarts the app on its main screen, so that every screen takes the new language. */
    public static void startMainActivity(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task before
        // MainActivity starts, so no screen survives with the old language.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
