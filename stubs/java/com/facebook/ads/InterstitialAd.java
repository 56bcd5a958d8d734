// Stand-in for Audience Network's InterstitialAd (audience-network-sdk >= 6 is not served): loads a
// placeholder; show reports it displayed, then dismissed when it closes.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public Ad.LoadConfigBuilder<InterstitialAdListener> buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder<>();
    }

    public void loadAd(Ad.LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        Placeholder.post(() -> {
            if (destroyed) return;
            loaded = true;
            if (listener != null) listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }

    public boolean show() {
        if (!loaded || destroyed) return false;
        loaded = false;
        Placeholder.show(context, () -> {
            if (listener != null) listener.onInterstitialDisplayed(this);
        }, () -> {
            if (listener != null) listener.onInterstitialDismissed(this);
        });
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
