// Stand-in helper for AdMob's current API (play-services-ads-api is not served); not an AdMob class.
// Loads arrive on the main thread; a full-screen placeholder is a plain grey dialog that closes when
// tapped or after a few seconds.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class PlaceholderAd {
    private static final long SHOW_MILLIS = 3000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAd() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /** Shows the placeholder over the activity: onShown when it shows, onClosed when it is closed. */
    public static void show(Activity activity, Runnable onShown, Runnable onClosed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> onShown.run());
        dialog.setOnDismissListener(d -> onClosed.run());
        dialog.show();
        view.postDelayed(() -> {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }, SHOW_MILLIS);
    }
}
