package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import reactive.d_2;

public final class MainThreadSchedulers {
    private static final d_2 mainScheduler = s3.a_2.d(new Callable<d_2>() {
        @Override
        public d_2 call() throws Exception {
            return MainSchedulerHolder.instance;
        }
    });

    public static d_2 mainThread() {
        return s3.a_2.e(mainScheduler);
    }

    private static final class MainSchedulerHolder {
        static final d_2 instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
