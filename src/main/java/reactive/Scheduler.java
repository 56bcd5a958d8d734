/*
 * Runs one task on a worker created per call and disposes that worker once the task finishes.
 * schedule() decorates the runnable through ReactiveHooks, pairs it with its worker in a
 * ScheduledRunnable and returns that wrapper as the Disposable. Subclasses supply createWorker().
 */
package reactive;

import java.util.concurrent.TimeUnit;

import hooks.ReactiveHooks;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.schedulers.NewThreadWorker;
import codec.StringDecoder;

public abstract class Scheduler
{

    static final long keepAliveNanos;
    static
    {
        // Keep-alive in minutes comes from a system property, default 15, converted to nanoseconds
        // once at class load.
        keepAliveNanos = TimeUnit.MINUTES.toNanos(Long.getLong(StringDecoder.decode("", ""), 15L));
    }

    public abstract Worker2 createWorker();

    public Disposable scheduleDirect(Runnable run)
    {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    public Disposable schedule(Runnable run, long delay, TimeUnit unit)
    {
        final Worker2 w = createWorker();
        final Runnable decoratedRun = ReactiveHooks.decorateRunnable(run);
        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, w);
        w.schedule(sr, delay, unit);
        return sr;
    }

    public abstract static class Worker2 implements Disposable
    {
        public long now(TimeUnit unit)
        {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

    }

    static final class ScheduledRunnable implements Disposable, Runnable
    {

        final Runnable task;
        final Scheduler.Worker2 worker;
        Thread runner;

        ScheduledRunnable(Runnable task, Worker2 worker)
        {
            super();
            this.task = task;
            this.worker = worker;
        }

        public void run()
        {
            // Recording the running thread lets dispose() tell whether it is called from inside
            // the task.
            runner = Thread.currentThread();
            try
            {
                task.run();
            }
            finally
            {
                dispose();
                runner = null;
            }
        }

        public void dispose()
        {
            // When disposed on the task's own thread with a NewThreadWorker, the worker is shut
            // down rather than disposed.
            if (runner == Thread.currentThread() && worker instanceof NewThreadWorker)
            {
                ((NewThreadWorker) worker).shutdown();
            } else
            {
                worker.dispose();
            }
        }

    }


}
