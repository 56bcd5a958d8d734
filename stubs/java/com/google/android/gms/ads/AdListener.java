// Stand-in for AdMob's AdListener (play-services-ads-api is not served).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
