package unnamed;

import java.io.Serializable;

/**
 * Stands in for Guava's Suppliers.ofInstance supplier: always gives the same instance.
 */
public class InstanceSupplier<T> implements ValueSupplier<T>, Serializable {
    public final T instance;

    public InstanceSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public T get() {
        return instance;
    }
}
