package unnamed;

/**
 * Stands in for the GoogleApiClient pending-work listener: told when disconnecting has to wait
 * for work still pending.
 */
public interface ConnectionListener {
    void onPending();
}
