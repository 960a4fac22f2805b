package unnamed;

/**
 * Stands in for the Firebase components event (com.google.firebase.events.Event): a payload and
 * the type it is published under.
 */
public class Event<T> {
    public final Class<T> type;
    public final T payload;

    public Event(Class<T> type, T payload) {
        this.type = Checks.checkNotNull(type);
        this.payload = Checks.checkNotNull(payload);
    }

    public Class<T> getType() {
        return type;
    }

    public T getValue() {
        return payload;
    }
}
