package unnamed;

/**
 * Stands in for Guava's memoizing supplier: asks the wrapped supplier once, then keeps the value.
 */
public class WrappedSupplier<T> implements ValueSupplier<T> {
    public final ValueSupplier<T> delegate;
    public volatile boolean initialized;
    public T value;

    public WrappedSupplier(ValueSupplier<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T get() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    value = delegate.get();
                    initialized = true;
                }
            }
        }
        return value;
    }
}
