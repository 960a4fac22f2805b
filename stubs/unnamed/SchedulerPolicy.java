package unnamed;

import java.util.concurrent.Callable;

/**
 * Stands in for a scheduler hook policy: may wrap each task handed to a scheduler.
 */
public interface SchedulerPolicy {
    Runnable onScheduleRunnable(Runnable runnable);

    <V> Callable<V> onScheduleCallable(Callable<V> callable);
}
