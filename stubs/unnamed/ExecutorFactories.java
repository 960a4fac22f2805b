package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the Play services executor factory: thread pools whose idle threads end after
 * 60 s.
 */
public final class ExecutorFactories {
    public static final ExecutorFactories INSTANCE = new ExecutorFactories();

    public static ExecutorFactories getInstance() {
        return INSTANCE;
    }

    public ExecutorService newThreadPool(int threads, ThreadFactory threadFactory, ExecutorPriority priority) {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(threads, threads, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), threadFactory);
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
