package com.cymelix.kika.ads;

import com.google.gson.Gson;
import com.cymelix.kika.KiKaApplication;
import com.cymelix.kika.bean.HUpdateBean;
import com.cymelix.kika.ui.activity.HAboutActivity;

import java.util.List;

import app.support.AdNetworkChecker;
import app.support.PrefsManager;

import codec.StringDecoder;
import common.Constants;

public class AdConfigManager {
    private static volatile AdConfigManager instance;
    private AdsConfigData config;

    private AdConfigManager() {
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    public String getConfigString() {
        try {
            String configString = PrefsManager.getInstance().getStringOrDefault(StringDecoder.decode("", ""), null);
            if (configString != null) {
                return configString;
            }
            if (loadConfig().subVersions == 99) {
                return StringDecoder.decode("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public AdsConfigData loadConfig() {
        String configJson = PrefsManager.getInstance().getStringOrDefault(Constants.KEY_AD_CONFIG, "");
        if (configJson == null || configJson.trim().length() == 0) {
            configJson = AdNetworkChecker.readAsset(Constants.DEFAULT_CONFIG_PATH);
        }
        Gson gson = new Gson();
        config = gson.fromJson(configJson, AdsConfigData.class);
        return config;
    }

    /**
     * Get update title for the current app version.
     * Returns empty string if no update info is found for current version.
     *
     * @return Update title for current version, or empty string
     */
    public String getUpdateTitle() {
        String currentVersion = HAboutActivity.getVersionName(KiKaApplication.getAppContext());
        List<HUpdateBean> updateList = loadConfig().getUpdateList();
        if (updateList == null) {
            return "";
        }
        for (HUpdateBean bean : updateList) {
            if (bean.getVerid().equalsIgnoreCase(currentVersion)) {
                return bean.getTitle();
            }
        }
        return "";
    }

    /**
     * Check if this is a special distribution version.
     *
     * @return true if subVersions is 99 (special version)
     */
    public boolean isSpecialVersion() {
        return loadConfig().subVersions == 99;
    }

    /**
     * Check if there are updates available for the current app version.
     *
     * @return true if update info exists for current version
     */
    public boolean hasUpdateForCurrentVersion() {
        String currentVersion = HAboutActivity.getVersionName(KiKaApplication.getAppContext());
        List<HUpdateBean> updateList = loadConfig().getUpdateList();
        if (updateList == null) {
            return false;
        }
        for (HUpdateBean bean : updateList) {
            if (bean.getVerid().equalsIgnoreCase(currentVersion)) {
                return true;
            }
        }
        return false;
    }
}
