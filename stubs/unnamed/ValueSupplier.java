package unnamed;

/**
 * Stands in for the (shaded) Guava Supplier the measurement flag holders use: gives a value.
 */
public interface ValueSupplier<T> {
    T get();
}
