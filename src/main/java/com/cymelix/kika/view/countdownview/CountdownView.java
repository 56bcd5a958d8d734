/*
 * Countdown text view. start fixes an end time on the elapsed-realtime clock and runs a tick that
 * shows the rounded-up time left and schedules itself again. Once the time is used up, the
 * listener is told once. stop and detaching from the window remove any pending tick.
 */
package com.cymelix.kika.view.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Shows the time left (hours:minutes:seconds) and counts it down each second; tells the
 * listener when it reaches zero.
 */
public class CountdownView extends AppCompatTextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView view);
    }

    private OnCountdownEndListener endListener;
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            setText(format(Math.max(0, left)));
            if (left <= 0) {
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
            } else {
                // Waits until the next whole second, e.g. with 2350 ms left it waits 350 ms so
                // 00:00:03 turns to 00:00:02 on time; an exact multiple of 1000 waits a full
                // second.
                postDelayed(this, Math.min(1000, left % 1000 == 0 ? 1000 : left % 1000));
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Remaining time as HH:MM:SS (hours may pass 24), rounded up to the second. */
    static String format(long millis) {
        // Adding 999 counts any part of a second, so 1 ms shows 00:00:01 and 0 shows 00:00:00.
        long seconds = (millis + 999) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** Starts counting down from the given time (ms). */
    public void start(long millis) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + millis;
        tick.run();
    }

    public void stop() {
        removeCallbacks(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tick);
    }
}
