package unnamed;

/**
 * Stands in for the GoogleApiClient state a queued state task belongs to; the task runs only
 * while its state is still the client's current one.
 */
public interface TaskScheduler {
}
