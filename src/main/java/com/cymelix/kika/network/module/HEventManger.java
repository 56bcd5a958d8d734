/*
 * Queues purchase events and sends them through EventLogger in batches, on demand or every five
 * minutes once resume has started the timer on the main thread's handler. logPurchase and
 * uploadEvents lock the instance only while touching the queue, so sending happens outside the
 * lock. release stops the timer and flushes whatever is still queued.
 */
package com.cymelix.kika.network.module;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.EventLogger;

/**
 * Collects the app's own events (purchases) and hands them to the analytics in batches:
 * when asked, and every few minutes while the main screen is shown.
 */
public class HEventManger {
    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300,000.
     */
    private static final long UPLOAD_INTERVAL = 5 * 60 * 1000L;
    private static final String EVENT_PURCHASE = "purchase";
    private static final String KEY_VALUE = "value";
    private static HEventManger instance;

    private final List<String[]> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after every upload, so the cycle keeps running until resume or release
     * removes it.
     */
    private final Runnable periodicUpload = new Runnable() {
        @Override
        public void run() {
            uploadEvents();
            handler.postDelayed(this, UPLOAD_INTERVAL);
        }
    };

    public static synchronized HEventManger getInstance() {
        if (instance == null) {
            instance = new HEventManger();
        }
        return instance;
    }

    public synchronized void logPurchase(String price) {
        pending.add(new String[]{EVENT_PURCHASE, price});
    }

    public void uploadEvents() {
        List<String[]> batch;
        synchronized (this) {
            // Copies and empties the queue under the lock; an event logged while this batch is
            // being sent waits for the next batch.
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        for (String[] event : batch) {
            Map<String, String> params = new HashMap<>(Collections.singletonMap(KEY_VALUE, event[1]));
            EventLogger.logEventWithDefaults(event[0], params);
        }
    }

    public void resume() {
        // Removing first leaves a single pending cycle however often resume is called, and each
        // call restarts the full five-minute wait.
        handler.removeCallbacks(periodicUpload);
        handler.postDelayed(periodicUpload, UPLOAD_INTERVAL);
    }

    public void release() {
        handler.removeCallbacks(periodicUpload);
        uploadEvents();
    }
}
