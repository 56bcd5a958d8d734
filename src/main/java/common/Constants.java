/*
 * Holds the app's preference and remote-config keys, ad space names, cipher settings and timing
 * intervals as constants.
 */
package common;

/**
 * Preference keys, intervals and settings of the app.
 */
public final class Constants {

    public static final String FIRST_RUN_KEY = "first_run";
    public static final String PENDING_MESSAGE_KEY = "pending_message";
    public static final String KEY_WAIT_REMOTE_CONFIG = "wait_remote_config";
    public static final String KEY_RANK_TIP = "rank_tip";
    public static final String KEY_AD_CONFIG = "ad_config";
    public static final String KEY_LAST_FETCH_TIME = "last_config_fetch_time";
    public static final String REMOTE_CONFIG_KEY_AD = "ads";
    public static final String DEFAULT_CONFIG_PATH = "ad_config.json";

    public static final String nativeAdSpace = "native_weal";
    public static final String rewardAdSpace = "reward_weal";

    /** Key and IV of the chapter cipher (AES, 16 bytes each). */
    public static final String KEY = "kk7Qm2Lx9Rt4Vw1Z";
    public static final String IV = "iv3Hn8Pd5Fs0Jc6B";

    /**
     * In milliseconds: one day (86,400,000), twelve hours, one minute and five minutes; the L
     * suffix makes each product a long.
     */
    public static final long UPDATE_CHECK_INTERVAL = 24 * 60 * 60 * 1000L;
    public static final long FETCH_INTERVAL_MS = 12 * 60 * 60 * 1000L;
    public static final long LOAD_EVENT_INTERVAL = 60 * 1000L;
    public static final long SYNC_INTERVAL = 5 * 60 * 1000L;

    private Constants() {
    }
}
