// Stands in for Guava's ImmutableCollection: the base of the immutable collections (ImmutableList, HashedImmutableSet).
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {

    @Override
    public abstract UnmodifiableIterator<E> iterator();

    @Override
    public Object[] toArray() {
        Object[] result = new Object[size()];
        copyIntoArray(result, 0);
        return result;
    }

    /** Copies the elements into dst from offset on; returns the index after the last one. */
    public int copyIntoArray(Object[] dst, int offset) {
        for (E e : this) {
            dst[offset++] = e;
        }
        return offset;
    }

    /** True when this collection is a view sharing storage with a larger one. */
    public boolean isPartialView() {
        return false;
    }

    public Object writeReplace() {
        return this;
    }
}
