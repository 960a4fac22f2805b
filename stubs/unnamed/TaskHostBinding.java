package unnamed;

/**
 * Stands in for a Google Mobile Ads task host part: it keeps the host it serves.
 */
public final class TaskHostBinding {
    public final TaskHost host;

    public TaskHostBinding(TaskHost host) {
        this.host = host;
    }
}
