package unnamed;

/**
 * Stands in for Guava's Suppliers.memoize under a third name; see Suppliers.
 */
public final class Providers {

    public static <T> Provider<T> wrap(Provider<T> provider) {
        return Suppliers.wrap(provider);
    }
}
