// Stand-in for Audience Network's NativeAdBase (audience-network-sdk >= 6 is not served).
package com.facebook.ads;

public abstract class NativeAdBase implements Ad {
    boolean destroyed;

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public boolean isAdInvalidated() {
        return destroyed;
    }
}
