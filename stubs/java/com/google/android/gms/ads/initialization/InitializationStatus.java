// Stand-in for AdMob's initialization.InitializationStatus (play-services-ads-api is not served).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
