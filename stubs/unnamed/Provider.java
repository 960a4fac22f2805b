package unnamed;

/**
 * Stands in for the (shaded) Guava Supplier under the name some flag holders use; the same as
 * ValueSupplier.
 */
public interface Provider<T> extends ValueSupplier<T> {
}
