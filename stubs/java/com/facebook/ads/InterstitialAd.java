// Stand-in for Audience Network's InterstitialAd (audience-network-sdk >= 6 is not served): loads a
// placeholder; show reports it displayed, then dismissed when it closes.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullScreenAd<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public boolean show() {
        // Unlike the SDK, showing never calls onLoggingImpression here.
        return show(() -> listener.onInterstitialDisplayed(this), () -> listener.onInterstitialDismissed(this));
    }
}
