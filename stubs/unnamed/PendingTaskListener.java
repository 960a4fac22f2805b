package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Stands in for the pending-results registry's task listener: a task that ended leaves the
 * registry.
 */
public final class PendingTaskListener implements OnCompleteListener {
    public final PendingResultRegistry registry;
    public final ApiTask<?> apiTask;

    public PendingTaskListener(PendingResultRegistry registry, ApiTask<?> apiTask) {
        this.registry = registry;
        this.apiTask = apiTask;
    }

    @Override
    public void onComplete(Task task) {
        PendingResultRegistry.getPendingTasks(registry).remove(apiTask);
    }
}
