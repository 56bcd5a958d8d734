/*
 * Replaces the configuration of a Resources object with default values when the font scale is
 * above 1.1, so text stops growing past that point. It returns the same object so calls can be
 * chained. The reciprocal of the first font scale it sees is kept in a static field and is never
 * updated afterwards.
 */
package app.support;

import android.content.res.Configuration;
import android.content.res.Resources;

import codec.StringDecoder;

/**
 * Segédosztály, amely túl nagy betűméret-skála esetén visszaállítja az alapértelmezett konfigurációt.
 */
public class FontScaleHelper {
    private static Float inverseFontScale = null;
    public static final String defaultText = StringDecoder.decode("", "");

    public static Resources resetFontScale(Resources res) {
        Configuration config = res.getConfiguration();
        if (inverseFontScale == null) {
            // Computed only on the first call, from the scale seen then; for example, a scale of
            // 1.25 stores 0.8.
            inverseFontScale = 1 / config.fontScale;
        }
        try {
            if (isLargeFontScale(config)) {
                // The new Configuration holds defaults in every field, not only in fontScale, and
                // it replaces the whole configuration.
                config = new Configuration();
                config.setToDefaults();
                res.updateConfiguration(config, res.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    public static boolean isLargeFontScale(Configuration config) {
        // The comparison is strict, so 1.1 counts as normal and 1.15 counts as large.
        return (config.fontScale > 1.1f);
    }

}
