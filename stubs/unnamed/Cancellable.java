package unnamed;

/**
 * Stands in for the Google Mobile Ads background task: it runs (execute) and can be stopped
 * (cancel).
 */
public interface Cancellable {
    Object execute();

    void cancel();
}
