package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a fixed pool of n threads whose unbounded priority queue orders waiting work by task
 * priority, then by submission sequence. submit wraps each Task in a PriorityFutureTask so the
 * queue can compare entries; any Runnable passed in must be a Task, or the cast throws
 * ClassCastException.
 */
public class PriorityThreadPool extends ThreadPoolExecutor {
    public PriorityThreadPool(int n, ThreadFactory threadFactory) {
        super(n, n, 0L, TimeUnit.MILLISECONDS, new PriorityBlockingQueue<>(), threadFactory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        PriorityFutureTask priorityFutureTask = new PriorityFutureTask((Task) task);
        execute(priorityFutureTask);
        return priorityFutureTask;
    }

    public static final class PriorityFutureTask extends FutureTask<Task> implements Comparable<PriorityFutureTask> {
        public final Task task;

        public PriorityFutureTask(Task task) {
            super(task, null);
            this.task = task;
        }

        @Override
        public int compareTo(PriorityFutureTask other) {
            TaskPriority thisPriority = this.task.getPriority();
            TaskPriority otherPriority = other.task.getPriority();
            // A smaller result runs first: a larger priority ordinal wins (ordinals 2 and 0 give
            // -2), and with equal priority a lower sequence wins (5 and 7 give -2).
            return thisPriority == otherPriority ? this.task.sequence - other.task.sequence : otherPriority.ordinal() - thisPriority.ordinal();
        }
    }
}
