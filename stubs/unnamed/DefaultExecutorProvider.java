package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the Play services default pooled-executor factory: a fixed pool of the asked
 * size, its threads made by the given factory (or the default one when null).
 */
public class DefaultExecutorProvider implements ExecutorProvider {
    public final java.util.concurrent.ThreadFactory threadFactory;

    public DefaultExecutorProvider(java.util.concurrent.ThreadFactory threadFactory) {
        this.threadFactory = threadFactory != null ? threadFactory : Executors.defaultThreadFactory();
    }

    @Override
    public ExecutorService getExecutor(int threads) {
        return Executors.newFixedThreadPool(threads, threadFactory);
    }
}
