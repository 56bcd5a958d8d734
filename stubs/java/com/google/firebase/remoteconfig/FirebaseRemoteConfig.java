// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config is not
// served): nothing is fetched, so every value is its default.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
    /** The value of a string key that has no default. */
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private FirebaseRemoteConfigSettings settings;

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Completes on the main thread a little later, as a fetch over the network does: there is no newer config to activate. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> fetch = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).postDelayed(() -> fetch.setResult(false), 500);
        return fetch.getTask();
    }

    /**
     * Always DEFAULT_VALUE_FOR_STRING for any key in this stub; there is no setDefaultsAsync, so
     * per-key defaults never apply as in Firebase.
     */
    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }
}
