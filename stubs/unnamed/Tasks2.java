package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Stands in for the Google Mobile Ads background executor: runs calls off the calling thread.
 */
public final class Tasks2 {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static <T> Future<T> submit(Callable<T> callable) {
        return EXECUTOR.submit(callable);
    }
}
