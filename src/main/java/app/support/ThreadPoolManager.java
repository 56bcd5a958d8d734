/*
 * Lazily created singleton that wraps a fixed-size executor. Callers hand it Runnables through
 * execute.
 */
package app.support;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One pool of background threads for the app's file work (caching chapters).
 */
public class ThreadPoolManager {
    private static ThreadPoolManager instance;
    private final ExecutorService executor;

    private ThreadPoolManager() {
        // At least two threads: a one-core device gets 2 and an eight-core device gets 8.
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>());
        // Core threads may time out after 30 idle seconds, so an idle pool holds no threads. The
        // queue is unbounded, so extra tasks wait instead of being rejected.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
