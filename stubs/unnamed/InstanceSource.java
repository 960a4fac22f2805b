package unnamed;

/**
 * Stands in for the Firebase components provider (com.google.firebase.inject.Provider).
 */
public interface InstanceSource<T> {
    T get();
}
