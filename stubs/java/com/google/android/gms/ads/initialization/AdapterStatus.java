// Stand-in for AdMob's initialization.AdapterStatus (play-services-ads-api is not served).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
