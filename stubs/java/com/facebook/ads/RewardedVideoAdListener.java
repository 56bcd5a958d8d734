// Stand-in for Audience Network's RewardedVideoAdListener (audience-network-sdk >= 6 is not served).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
