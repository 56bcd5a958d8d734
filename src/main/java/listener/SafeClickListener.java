/*
 * Lets a click through to onSafeClick only when 500 ms of elapsed realtime have passed since the
 * last click let through; onClick is final so subclasses cannot skip the check.
 */
package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that lets through one click per interval, so that a double tap does not act twice.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 500L;
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Zero means none has passed yet, so the first always does; clicks at 1000, 1300 and 1600
        // ms pass, drop, pass.
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
