package unnamed;

/**
 * Stands in for the Play services thread-pool priority.
 */
public enum ExecutorPriority {
    STANDARD
}
