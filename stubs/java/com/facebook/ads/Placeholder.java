// Stand-in helper for Audience Network 6 (audience-network-sdk >= 6 is not served); not an SDK class.
// Loads arrive on the main thread; a full-screen placeholder is a plain grey dialog over the activity
// the ad was made with, closed when tapped or after a few seconds (with no activity it closes at once).
package com.facebook.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

final class Placeholder {
    private static final long SHOW_MILLIS = 3000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void show(Context context, Runnable onShown, Runnable onClosed) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            post(() -> {
                onShown.run();
                onClosed.run();
            });
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(context);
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
