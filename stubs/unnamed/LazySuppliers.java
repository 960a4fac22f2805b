package unnamed;

/**
 * Stands in for the phenotype lazy-constant helper: the value is made on first use, then kept.
 */
public final class LazySuppliers {

    public static <T> ValueSupplier<T> constant(ValueSupplier<T> factory) {
        return xf2.a(factory);
    }
}
