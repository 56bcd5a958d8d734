// Stand-in helper for Audience Network 6 (audience-network-sdk >= 6 is not served); not an SDK class.
// The ads stand-ins share one placeholder (the AdMob stand-in's): loads arrive on the main thread; a
// full-screen ad is a plain grey dialog over the activity the ad was made with (with no activity it
// reports shown and closed at once).
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.PlaceholderAd;

final class Placeholder {
    private Placeholder() {
    }

    static void post(Runnable runnable) {
        PlaceholderAd.post(runnable);
    }

    static void show(Context context, Runnable onShown, Runnable onClosed) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            post(() -> {
                onShown.run();
                onClosed.run();
            });
            return;
        }
        PlaceholderAd.show((Activity) context, onShown, onClosed);
    }
}
