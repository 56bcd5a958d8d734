// Stand-in for Audience Network's RewardedVideoAd (audience-network-sdk >= 6 is not served): loads a
// placeholder; show reports the video completed (the reward) and closed when it closes.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private final Context context;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
    }

    public Ad.LoadConfigBuilder<RewardedVideoAdListener> buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder<>();
    }

    public void loadAd(Ad.LoadAdConfig<RewardedVideoAdListener> config) {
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
            if (listener != null) listener.onLoggingImpression(this);
        }, () -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            }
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
