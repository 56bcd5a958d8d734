// Stand-in for Audience Network's RewardedVideoAd (audience-network-sdk >= 6 is not served): loads a
// placeholder; show reports the video completed (the reward) and closed when it closes.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends FullScreenAd<RewardedVideoAdListener> {
    public RewardedVideoAd(Context context, String placementId) {
        super(context);
    }

    public boolean show() {
        // Always reports completion on close, even for an unwatched video, unlike the SDK.
        return show(() -> listener.onLoggingImpression(this), () -> {
            listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}
