package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Holds the shared executor used for background transformation jobs.
 */
public final class TransformExecutors {
  /**
   * The queue is unbounded, so it never fills and no thread beyond the first is started. Jobs run
   * one at a time, and an idle thread exits after 60 s.
   */
  public static final ExecutorService transformExecutor =
      new ThreadPoolExecutor(
          /* corePoolSize= */ 0,
          /* maximumPoolSize= */ 4,
          /* keepAliveTime= */ 60L,
          /* unit= */ TimeUnit.SECONDS,
          /* workQueue= */ new LinkedBlockingQueue<>(),
          new NamedThreadFactory("GAC_Transform"));

  public static ExecutorService getTransformExecutor() {
    return transformExecutor;
  }
}
