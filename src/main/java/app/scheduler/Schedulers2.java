/*
 * Creates one RxJava scheduler of each standard kind when the class loads. Single, io, computation
 * and new-thread go through RxJavaPlugins' init hooks, which may substitute another scheduler.
 * Each default comes from a Callable that reads a nested holder class, so that default is built
 * only if the hook actually calls the callable. Only the computation scheduler is exposed, and it
 * also passes through the plugin's per-call hook.
 */
package app.scheduler;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class Schedulers2 {

    /**
     * These run in declaration order during class initialisation, so init handlers registered in
     * RxJavaPlugins after this class is first touched have no effect on them.
     */
    static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new Schedulers2.SingleCallable());

    static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new Schedulers2.IoCallable());

    static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new Schedulers2.ComputationCallable());

    /**
     * Trampoline skips the init hook and uses TrampolineScheduler's shared instance directly.
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();

    static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new Schedulers2.NewThreadCallable());


    /**
     * Callers get the result of RxJavaPlugins.onComputationScheduler, never the field itself. Only the computation scheduler
     * has a public getter.
     */
    public static Scheduler getComputationScheduler() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return Schedulers2.SingleHolder.instance;
        }
    }

    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return Schedulers2.NewThreadHolder.instance;
        }
    }

    /**
     * JVM class initialisation creates this instance once, on first access, with no explicit
     * locking.
     */
    static final class NewThreadHolder {
        static final Scheduler instance = new NewThreadScheduler();
    }

    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return Schedulers2.ComputationHolder.instance;
        }
    }

    static final class ComputationHolder {
        static final Scheduler instance = new ComputationScheduler();
    }

    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return Schedulers2.IoHolder.instance;
        }
    }

    static final class IoHolder {
        static final Scheduler instance = new IoScheduler();
    }

    static final class SingleHolder {
        static final Scheduler instance = new SingleScheduler();
    }

}
