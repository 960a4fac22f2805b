package unnamed;

/**
 * Stands in for Guava's Suppliers under a second name; see Suppliers.
 */
public final class ValueSuppliers {

    public static <T> ValueSupplier<T> constant(T instance) {
        return Suppliers.constant(instance);
    }

    public static <T> ValueSupplier<T> asSerializable(ValueSupplier<T> supplier) {
        return Suppliers.asSerializable(supplier);
    }
}
