package unnamed;

import java.io.Serializable;

/**
 * Stands in for Guava's serializable memoizing supplier, used for serializable suppliers.
 */
public class SerializableWrappedSupplier<T> extends WrappedSupplier<T> implements Serializable {
    public SerializableWrappedSupplier(ValueSupplier<T> delegate) {
        super(delegate);
    }
}
