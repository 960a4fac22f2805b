package unnamed;

/**
 * Stands in for the source of a persisted transport event (its transport context); the event
 * record only holds it.
 */
public interface EventSource {
}
