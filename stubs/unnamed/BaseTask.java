package unnamed;

/**
 * Stands in for the GoogleApiClient state task: work queued by one connection state, dropped if
 * the client has moved to another state before it runs.
 */
public abstract class BaseTask {
    public final TaskScheduler scheduler;

    public BaseTask(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public abstract void execute();
}
