package unnamed;

/**
 * Stands in for the Google Mobile Ads deferred action on a JS engine reference.
 */
public interface PendingAction {
    void run();
}
