/*
 * Lazily created singleton that reads and writes reader preferences through PrefsManager, each
 * under its own key constant, with a default passed to every read. Enums are saved by ordinal and
 * read back by indexing values(), and only some of the keys have accessors.
 */
package com.cymelix.kika.ui.reader;

import app.support.DisplayUtils;
import app.support.PrefsManager;

import codec.StringDecoder;

public class ReadSettings {

    public static final String KEY_PAGE_STYLE = StringDecoder.decode("", "");

    public static final String KEY_BRIGHTNESS = StringDecoder.decode("", "");

    public static final String KEY_AUTO_BRIGHTNESS = StringDecoder.decode("", "");

    public static final String KEY_FONT_SIZE = StringDecoder.decode("", "");

    public static final String KEY_EXTRA_PREF = StringDecoder.decode("", "");

    public static final String KEY_PAGE_MODE = StringDecoder.decode("", "");

    public static final String KEY_AUTO_PAGE = StringDecoder.decode("", "");

    public static final String KEY_NIGHT_MODE = StringDecoder.decode("", "");

    public static final String KEY_FULL_SCREEN = StringDecoder.decode("", "");

    public static final String KEY_EXTRA_OPTION = StringDecoder.decode("", "");

    public static final String KEY_EXTRA_SETTING = StringDecoder.decode("", "");

    public static final String KEY_VOLUME_KEY_PAGING = StringDecoder.decode("", "");

    private PrefsManager preferences;

    /**
     * Volatile, so the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile ReadSettings instance;

    private ReadSettings() {
        preferences = PrefsManager.getInstance();
    }

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static ReadSettings getInstance() {
        if (instance == null) {
            synchronized (ReadSettings.class) {
                if (instance == null) {
                    instance = new ReadSettings();
                }
            }
        }
        return instance;
    }

    public PageMode getPageMode() {
        // Defaults to COVER. A saved ordinal outside PageMode.values() throws
        // ArrayIndexOutOfBoundsException, and reordering the constants changes what saved values
        // mean.
        return PageMode.values()[preferences.getIntOrDefault(KEY_PAGE_MODE, PageMode.COVER.ordinal())];
    }

    public PageStyle getPageStyle() {
        // Uses the same ordinal scheme as getPageMode, with BG_0 as the default.
        return PageStyle.values()[preferences.getIntOrDefault(KEY_PAGE_STYLE, PageStyle.BG_0.ordinal())];
    }

    public int getBrightness() {
        // Returns -1 when no brightness has been saved.
        return preferences.getIntOrDefault(KEY_BRIGHTNESS, -1);
    }

    public boolean isVolumeKeyPaging() {
        return preferences.getBooleanOrDefault(KEY_VOLUME_KEY_PAGING, false);
    }

    public int getFontSize() {
        // Font size is kept in pixels; the default is 18sp converted to pixels at read time.
        return preferences.getIntOrDefault(KEY_FONT_SIZE, DisplayUtils.spToPx(18));
    }

    public boolean isAutoBrightness() {
        // Auto brightness is the only flag here that defaults to true; volume-key paging, auto
        // page, night mode and full screen default to false.
        return preferences.getBooleanOrDefault(KEY_AUTO_BRIGHTNESS, true);
    }

    public boolean isAutoPage() {
        return preferences.getBooleanOrDefault(KEY_AUTO_PAGE, false);
    }

    public boolean isNightMode() {
        return preferences.getBooleanOrDefault(KEY_NIGHT_MODE, false);
    }

    public boolean isFullScreen() {
        return preferences.getBooleanOrDefault(KEY_FULL_SCREEN, false);
    }

    public void setBrightness(int brightness) {
        preferences.putInt(KEY_BRIGHTNESS, brightness);
    }

    public void setVolumeKeyPaging(boolean volumePageTurn) {
        preferences.putBoolean(KEY_VOLUME_KEY_PAGING, volumePageTurn);
    }

    public void setNightMode(boolean nightMode) {
        preferences.putBoolean(KEY_NIGHT_MODE, nightMode);
    }

    public void setPageMode(PageMode pageMode) {
        preferences.putInt(KEY_PAGE_MODE, pageMode.ordinal());
    }

    public void setPageStyle(PageStyle pageStyle) {
        preferences.putInt(KEY_PAGE_STYLE, pageStyle.ordinal());
    }

    public void setFontSize(int fontSize) {
        preferences.putInt(KEY_FONT_SIZE, fontSize);
    }
}
