package unnamed;

/**
 * Stands in for the provider the dagger-made factories implement (javax.inject.Provider): hands
 * out a value on each get.
 */
public interface Supplier<T> {
    T get();
}
