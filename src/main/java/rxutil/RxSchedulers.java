package rxutil;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Schedulers the presenters observe their results on.
 */
public final class RxSchedulers {
    private RxSchedulers() {
    }

    /** The scheduler that runs on the main looper. */
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
