// Stand-in for Audience Network's AudienceNetworkAds (audience-network-sdk >= 6 is not served): there is
// nothing to initialise for the placeholder ads.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
