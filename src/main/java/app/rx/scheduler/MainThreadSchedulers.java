/*
 * Provides the main-thread RxJava scheduler, a HandlerScheduler on the main looper with
 * synchronous messages, passed through RxAndroidPlugins hooks once at creation and again on each
 * mainThread call.
 */
package app.rx.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

public final class MainThreadSchedulers {
    private static final Scheduler mainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override
        public Scheduler call() throws Exception {
            return MainSchedulerHolder.instance;
        }
    });

    public static Scheduler mainThread() {
        return RxAndroidPlugins.onMainThreadScheduler(mainScheduler);
    }

    /**
     * The holder class is initialized, and so creates the scheduler, only when it is first read.
     */
    private static final class MainSchedulerHolder {
        static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
