/*
 * WorkManager worker whose doWork writes one debug log line and reports success; it does no other
 * work, so running it has no effect beyond the log.
 */
package com.cymelix.kika.base;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import codec.StringDecoder;

public class AppOKWorker extends Worker {

    private static final String TAG = AppOKWorker.class.getName();

    @NonNull
    @Override
    public ListenableWorker.Result doWork() {
        Log.d(TAG, StringDecoder.decode("", "") );
        return ListenableWorker.Result.success();
    }

    public AppOKWorker(
            @NonNull Context context,
            @NonNull WorkerParameters parameters) {
        super(context, parameters);
    }
}
