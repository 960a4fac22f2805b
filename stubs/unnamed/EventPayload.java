package unnamed;

/**
 * Stands in for the encoded payload of a persisted transport event; the event record only holds
 * it.
 */
public interface EventPayload {
}
