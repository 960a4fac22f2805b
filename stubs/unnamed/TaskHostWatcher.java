package unnamed;

/**
 * Stands in for a Google Mobile Ads task host part: it keeps the host it serves.
 */
public final class TaskHostWatcher {
    public final TaskHost host;

    public TaskHostWatcher(TaskHost host) {
        this.host = host;
    }
}
