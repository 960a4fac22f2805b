package unnamed;

/**
 * Stands in for the Firebase components publisher (com.google.firebase.events.Publisher).
 */
public interface EventPublisher {
    void post(Event<?> event);
}
