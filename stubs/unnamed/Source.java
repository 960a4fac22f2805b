package unnamed;

/**
 * Stands in for the Firebase components container (ComponentContainer): hands out the instance
 * registered for a type.
 */
public interface Source {
    <T> T get(Class<T> type);
}
