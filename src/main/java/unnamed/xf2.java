/*
 * Supplier helpers: the first a returns already-wrapped suppliers unchanged and wraps others,
 * keeping Serializable ones serializable; the second a returns an InstanceSupplier over a possibly
 * null reference.
 */
package unnamed;

import java.io.Serializable;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class xf2 {
    public static <T> ValueSupplier<T> a(ValueSupplier<T> supplier) {
        if (!(supplier instanceof WrappedSupplier) && !(supplier instanceof SerializableWrappedSupplier)) {
            return supplier instanceof Serializable ? new SerializableWrappedSupplier(supplier) : new WrappedSupplier(supplier);
        } else {
            return supplier;
        }
    }

    public static <T> ValueSupplier<T> a(@NullableDecl T reference) {
        return new InstanceSupplier(reference);
    }
}
