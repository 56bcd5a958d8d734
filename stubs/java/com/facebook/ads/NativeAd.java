// Stand-in for Audience Network's NativeAd (audience-network-sdk >= 6 is not served): a plain
// placeholder native ad with empty texts and no call to action.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    private View registeredView;

    public NativeAd(Context context, String placementId) {
    }

    public Ad.LoadConfigBuilder<NativeAdListener> buildLoadAdConfig() {
        return new Ad.LoadConfigBuilder<>();
    }

    /**
     * Always loads; unlike the SDK, onError and onMediaDownloaded never fire.
     */
    public void loadAd(Ad.LoadAdConfig<NativeAdListener> config) {
        NativeAdListener listener = config.listener;
        Placeholder.post(() -> {
            if (!destroyed && listener != null) listener.onAdLoaded(this);
        });
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }

    /**
     * Only stores the view; unlike the SDK, no clicks or impressions follow from it.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }
}
