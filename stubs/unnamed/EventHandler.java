package unnamed;

/**
 * Stands in for the Firebase components event handler (com.google.firebase.events.EventHandler).
 */
public interface EventHandler<T> {
    void handle(Event<T> event);
}
