// Stand-in for AdMob's initialization.OnInitializationCompleteListener (play-services-ads-api is not served).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
