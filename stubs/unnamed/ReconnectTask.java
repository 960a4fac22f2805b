package unnamed;

/**
 * Stands in for the GoogleApiClient task queued when the remote service died: the connected
 * state is told the connection was suspended (cause 1, service disconnected).
 */
public final class ReconnectTask extends BaseTask {
    public final ApiConnectionState parent;

    public ReconnectTask(ApiConnectionState parent, TaskScheduler scheduler) {
        super(scheduler);
        this.parent = parent;
    }

    @Override
    public void execute() {
        parent.onConnectionSuspended(1);
    }
}
