package app.rx.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import codec.StringDecoder;

import io.reactivex.disposables.c_2;

import java.util.concurrent.TimeUnit;

import reactive.d_2;

final class HandlerScheduler extends d_2 {
    private final Handler handler;
    private final boolean async;

    @SuppressLint("NewApi")
    @Override
    public io.reactivex.disposables.b_2 c(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException(StringDecoder.a("", ""));
        if (unit == null) throw new NullPointerException(StringDecoder.a("", ""));

        run = x3.a_2.l(run);
        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);// 定时任务
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        handler.sendMessageDelayed(message, unit.toMillis(delay));
        return scheduled;
    }

    @Override
    public d_2.b_2 a() {
        return new HandlerWorker(handler, async);
    }

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    private static final class HandlerWorker extends d_2.b_2 {
        private final Handler handler;
        private final boolean async;
        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public io.reactivex.disposables.b_2 b(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException(StringDecoder.a("", ""));
            if (unit == null) throw new NullPointerException(StringDecoder.a("", ""));

            if (disposed) {
                return c_2.a();
            }

            run = x3.a_2.l(run);
            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            if (disposed) {
                handler.removeCallbacks(scheduled);
                return c_2.a();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    private static final class ScheduledRunnable implements Runnable, io.reactivex.disposables.b_2 {
        private final Handler handler;
        private final Runnable runnable;
        private volatile boolean disposed;

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                x3.a_2.j(t);
            }
        }
    }
}
