/*
 * Wraps Firebase Remote Config as a lazily created singleton. fetchRemoteConfig fetches and
 * activates values when a stored timestamp is old enough or a refresh is forced. It then saves the
 * ad config JSON under KEY_AD_CONFIG, where AdConfigManager.loadConfig reads it, and posts bus
 * events. The first successful fetch clears FIRST_RUN_KEY, which lets KiKaApplication's foreground
 * handler start posting.
 */
package com.cymelix.kika.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.support.PrefsManager;
import app.support.LogUtils;

import codec.StringDecoder;
import common.Constants;

public class RemoteConfigManager {
    private static volatile RemoteConfigManager instance;
    FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
        setupRemoteConfig();
    }

    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Firebase applies its own six-hour minimum between network fetches, so even a forced
        // refresh may be served from cached values; fetches time out after five seconds.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(21600) // 6 hours
                .setFetchTimeoutInSeconds(5)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);
    }

    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    public void fetchRemoteConfig(Activity activity, boolean refresh) {
        if (remoteConfig == null) {
            setupRemoteConfig();
        }
        long lastFetchTime = PrefsManager.getInstance().getLongOrDefault(
                Constants.KEY_LAST_FETCH_TIME, 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // A missing timestamp reads as 0, so on a first call the elapsed time is the full current
        // epoch time.
        if (currentTimeMillis - lastFetchTime > Constants.FETCH_INTERVAL_MS || refresh) {
            // Tying the listener to the activity drops the callback if that activity stops before
            // the task completes.
            remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(@NonNull Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        // The timestamp moves only on success, so a failed fetch is retried on the
                        // next call.
                        PrefsManager.getInstance().putLong(Constants.KEY_LAST_FETCH_TIME, System.currentTimeMillis());
                        String configJson = remoteConfig.getString(Constants.REMOTE_CONFIG_KEY_AD);
                        // Without that key, getString yields an empty string, which loadConfig
                        // treats as blank and replaces with the bundled default.
                        PrefsManager.getInstance().putString(Constants.KEY_AD_CONFIG, configJson);
                        LiveEventBus.get(StringDecoder.decode("", "")).post("");
                        if (PrefsManager.getInstance().getBooleanOrDefault(Constants.FIRST_RUN_KEY, true)) {
                            PrefsManager.getInstance().putBoolean(Constants.FIRST_RUN_KEY, false);
                            LiveEventBus.get(StringDecoder.decode("", "")).post("");
                            LogUtils.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            LiveEventBus.get(StringDecoder.decode("", "")).post("");
                        }
                    } else {
                        LiveEventBus.get(StringDecoder.decode("", "")).post("");
                    }
                }
            });
        }
    }
}
