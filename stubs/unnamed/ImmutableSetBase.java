// Stands in for Guava's ImmutableSet: the base of HashedImmutableSet.
package unnamed;

import java.util.Set;

public abstract class ImmutableSetBase<E> extends ImmutableCollection<E> implements Set<E> {

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set<?> set = (Set<?>) other;
        return set.size() == size() && containsAll(set);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (E e : this) {
            hash += e.hashCode();
        }
        return hash;
    }
}
