/*
 * Declares two state queries: whether something is available, and whether it is closed.
 */
package unnamed;

public interface AvailabilityCheck {
    boolean isAvailable();

    boolean isClosed();
}
