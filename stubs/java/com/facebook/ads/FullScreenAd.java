// Stand-in for what Audience Network's full-screen ads share (audience-network-sdk >= 6 is not served): a
// placeholder loads on the main thread and reports loaded; show puts it over the activity until it closes.
package com.facebook.ads;

import android.content.Context;

abstract class FullScreenAd<L extends AdListener> implements Ad {
    private final Context context;
    L listener;
    private boolean loaded;
    private boolean destroyed;

    FullScreenAd(Context context) {
        this.context = context;
    }

    public Ad.LoadConfigBuilder<L> buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder<>();
    }

    /**
     * Always reports loaded and never calls onError, unlike the SDK, which loads over the network
     * and reports failures.
     */
    public void loadAd(Ad.LoadAdConfig<L> config) {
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

    /** Shows the placeholder, reporting {@code shown} and then {@code closed}; false if nothing is loaded. */
    boolean show(Runnable shown, Runnable closed) {
        if (!loaded || destroyed) return false;
        loaded = false;
        Placeholder.show(context, () -> {
            if (listener != null) shown.run();
        }, () -> {
            if (listener != null) closed.run();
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
