package app.scheduler;

import java.util.concurrent.Callable;

public final class Schedulers2 {

    /**
     * Each scheduler field is set once, when Schedulers2 loads. The Callable wrappers keep each
     * scheduler's construction inside call().
     */
    static final r3.d_2 singleScheduler = x3.a_2.g(new Schedulers2.SingleCallable());

    static final r3.d_2 ioScheduler = x3.a_2.d(new Schedulers2.IoCallable());

    static final r3.d_2 computationScheduler = x3.a_2.e(new Schedulers2.ComputationCallable());

    /**
     * Built directly, unlike the other four, which each go through a Callable and a holder class.
     */
    static final r3.d_2 trampolineScheduler = io.reactivex.internal.schedulers.g_2.d();

    static final r3.d_2 newThreadScheduler = x3.a_2.f(new Schedulers2.NewThreadCallable());


    /**
     * Callers get the result of x3.a_2.k, never the field itself. Only the computation scheduler
     * has a public getter.
     */
    public static r3.d_2 getComputationScheduler() {
        return x3.a_2.k(computationScheduler);
    }

    static final class SingleCallable implements Callable<r3.d_2> {
        @Override
        public r3.d_2 call() throws Exception {
            return Schedulers2.SingleHolder.instance;
        }
    }

    static final class NewThreadCallable implements Callable<r3.d_2> {
        @Override
        public r3.d_2 call() throws Exception {
            return Schedulers2.NewThreadHolder.instance;
        }
    }

    /**
     * Holder idiom: instance is created only when call() first reads it, by Java's lazy class
     * initialization, and never again.
     */
    static final class NewThreadHolder {
        static final r3.d_2 instance = new io.reactivex.internal.schedulers.c_2();
    }

    static final class ComputationCallable implements Callable<r3.d_2> {
        @Override
        public r3.d_2 call() throws Exception {
            return Schedulers2.ComputationHolder.instance;
        }
    }

    static final class ComputationHolder {
        static final r3.d_2 instance = new io.reactivex.internal.schedulers.b_2();
    }

    static final class IoCallable implements Callable<r3.d_2> {
        @Override
        public r3.d_2 call() throws Exception {
            return Schedulers2.IoHolder.instance;
        }
    }

    static final class IoHolder {
        static final r3.d_2 instance = new io.reactivex.internal.schedulers.a_2();
    }

    static final class SingleHolder {
        static final r3.d_2 instance = new io.reactivex.internal.schedulers.f_2();
    }

}
