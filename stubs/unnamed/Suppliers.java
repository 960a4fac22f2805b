package unnamed;

/**
 * Stands in for Guava's Suppliers as the flag holders call them; the work is done by the shaded
 * copy in the tree (xf2): constant = ofInstance, asSerializable and wrap = memoize.
 */
public final class Suppliers {

    public static <T> ValueSupplier<T> constant(T instance) {
        return xf2.a(instance);
    }

    public static <T> ValueSupplier<T> asSerializable(ValueSupplier<T> supplier) {
        return xf2.a(supplier);
    }

    public static <T> Provider<T> wrap(Provider<T> provider) {
        ValueSupplier<T> memoized = xf2.a((ValueSupplier<T>) provider);
        return memoized::get;
    }
}
