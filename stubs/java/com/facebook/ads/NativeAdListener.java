// Stand-in for Audience Network's NativeAdListener (audience-network-sdk >= 6 is not served).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
