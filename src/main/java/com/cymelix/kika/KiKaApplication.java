package com.cymelix.kika;

import app.network.di.NetworkModule;
import app.di.ActivityModule;
import app.di.AppComponentBuilder;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.cymelix.kika.network.module.KiKaModule;
import com.cymelix.kika.ui.activity.MainActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

import app.support.AdNetworkChecker;
import app.support.PrefsManager;
import app.support.AppUtils;
import app.support.LogUtils;

import codec.StringDecoder;
import common.Constants;

/**
 * Application class.
 * <p>
 * Manages global state including:
 * - Dependency injection via ActivityModule
 * - Activity tracking via WeakReferences (memory-safe)
 * - Firebase initialization
 * - Night mode preferences
 * <p>
 * Memory leak prevention:
 * - Uses WeakReference for Activity references
 * - Does NOT store Activity instances directly
 */
public class KiKaApplication extends MultiDexApplication {

    public FirebaseAnalytics analytics;
    private static KiKaApplication instance;
    private ActivityModule appComponent;

    /**
     * Weak reference to the most recently created activity.
     * Prevents memory leaks by not holding strong reference.
     */
    private WeakReference<Activity> currentActivityRef;

    /**
     * Weak reference to MainActivity.
     * Prevents memory leaks by not holding strong reference.
     */
    private WeakReference<Activity> mainActivityRef;

    private int startedActivityCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize Facebook SDK
        FacebookSdk.setApplicationId(getResources().getString(R.string.facebook_app_id));
        FacebookSdk.setAutoLogAppEventsEnabled(true);

        // Initialize Firebase
        analytics = FirebaseAnalytics.getInstance(this);
        analytics.setAnalyticsCollectionEnabled(true);

        // Store application instance
        instance = this;

        // Initialize DI and core components
        initModule();
        AdNetworkChecker.init(this);
        initStorage();
        applyNightMode();

        // Configure event bus
        LiveEventBus.config()
                .setContext(this)
                .lifecycleObserverAlwaysActive(true)
                .autoClear(false);

        // Monitor app lifecycle
        ProcessLifecycleOwner.get().getLifecycle()
                .addObserver((LifecycleEventObserver) (owner, event) -> onLifecycleEvent(owner, event));

        AppUtils.cleanStaleLockFilesAsync();

        // Track activity lifecycle for memory-safe Activity references
        registerActivityTracking();
    }

    /**
     * Register activity lifecycle callbacks to track current/main activities.
     * MEMORY SAFE: Uses WeakReferences to prevent Activity leaks.
     */
    private void registerActivityTracking() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Track MainActivity with WeakReference to prevent memory leak
                if (activity instanceof MainActivity) {
                    mainActivityRef = new WeakReference<>(activity);
                }
                // Track current activity with WeakReference
                currentActivityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (activity instanceof AuthMethodPickerActivity) {
                    LiveEventBus.get(StringDecoder.decode("", "")).postDelay(activity, 100);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // No special handling needed - WeakReference handles cleanup automatically
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (startedActivityCount == 0) {
                    LiveEventBus.get(StringDecoder.decode("", "")).post(null);
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
            }
        });
    }

    // region Module Initialization

    /**
     * Initialize dependency injection module.
     */
    private void initModule() {
        appComponent = AppComponentBuilder.builder()
                .networkModule(new NetworkModule())
                .kiKaModule(new KiKaModule(this))
                .build();
    }

    /**
     * Initialize storage preferences.
     */
    protected void initStorage() {
        PrefsManager.initialize(
                getApplicationContext(),
                getPackageName() + StringDecoder.decode("", ""),
                Context.MODE_MULTI_PROCESS
        );
    }

    // endregion

    // region Lifecycle Management

    /**
     * Handle process lifecycle events once the first run has completed.
     */
    private static void onLifecycleEvent(LifecycleOwner owner, Lifecycle.Event event) {
        try {
            if (PrefsManager.getInstance().getBooleanOrDefault(Constants.FIRST_RUN_KEY, true)) {
                return;
            }
            if (event == Lifecycle.Event.ON_START) {
                // App moved to foreground
                LogUtils.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                LiveEventBus.get(StringDecoder.decode("", "")).post("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apply night mode based on user preference.
     */
    protected void applyNightMode() {
        boolean isNightMode = PrefsManager.getInstance().getBooleanOrDefault(StringDecoder.decode("", ""), false);
        if (isNightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    // endregion

    // region Activity Accessors

    /**
     * Get the most recently created activity.
     * MEMORY SAFE: Returns null if activity has been garbage collected.
     *
     * @return Current activity or null if not available
     */
    public Activity getCurrentActivity() {
        return currentActivityRef == null ? null : currentActivityRef.get();
    }

    /**
     * Get the MainActivity instance.
     * MEMORY SAFE: Returns null if activity has been garbage collected.
     *
     * @return MainActivity or null if not available
     */
    public Activity getMainActivity() {
        return mainActivityRef == null ? null : mainActivityRef.get();
    }

    // endregion

    // region Static Accessors

    /**
     * Get application instance.
     *
     * @return Application context
     */
    public static Context getAppContext() {
        return instance;
    }

    /**
     * Get application instance.
     *
     * @return KiKaApplication instance
     */
    public static KiKaApplication getInstance() {
        return instance;
    }

    /**
     * Get dependency injection module.
     *
     * @return ActivityModule for dependency injection
     */
    public ActivityModule getAppComponent() {
        return appComponent;
    }

    // endregion
}
