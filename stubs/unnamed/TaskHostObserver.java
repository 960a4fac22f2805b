package unnamed;

/**
 * Stands in for a Google Mobile Ads task host part: it keeps the host it serves.
 */
public final class TaskHostObserver {
    public final TaskHost host;

    public TaskHostObserver(TaskHost host) {
        this.host = host;
    }
}
