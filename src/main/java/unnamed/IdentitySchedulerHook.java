/*
 * A scheduling policy that hands back every Runnable and Callable unchanged, so work runs exactly
 * as submitted, with no wrapping.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class IdentitySchedulerHook implements SchedulerPolicy {
    @Override
    public final Runnable onScheduleRunnable(Runnable runnable) {
        return runnable;
    }

    @Override
    public final <V> Callable<V> onScheduleCallable(Callable<V> callable) {
        return callable;
    }
}
