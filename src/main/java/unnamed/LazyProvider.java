/*
 * Computes a value from the wrapped provider on the first get and returns that same value on every
 * later call.
 */
package unnamed;

public class LazyProvider<T> implements InstanceSource<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object value = UNINITIALIZED;
    public volatile InstanceSource<T> provider;

    public LazyProvider(InstanceSource<T> provider) {
        this.provider = provider;
    }

    @Override 
    public T get() {
        Object e = value;
        if (e == UNINITIALIZED) {
            synchronized (this) {
                e = value;
                if (e == UNINITIALIZED) {
                    value = e = provider.get();
                    // The provider is dropped once used. If provider.get throws, value stays
                    // UNINITIALIZED and the next get retries; a null result is cached like any
                    // other value.
                    provider = null;
                }
            }
        }
        @SuppressWarnings("unchecked")
        T result = (T) e;
        return result;
    }
}
