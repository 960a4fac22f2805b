/*
 * Immutable set backed by two arrays: elements keeps iteration order and answers size, iteration
 * and copying, while table is an open-addressed hash table used only by contains. The hash code is
 * supplied by the caller and stored, not derived here.
 */
package unnamed;

public final class HashedImmutableSet<E> extends ImmutableSetBase<E> {
    /**
     * With a null table, contains on the empty set returns false without probing.
     */
    public static final HashedImmutableSet<Object> EMPTY = new HashedImmutableSet<>(ArrayConstants.EMPTY_ARRAY, 0, null, 0);
    public final transient Object[] elements;
    public final transient Object[] table;
    public final transient int mask;
    public final transient int hashCode;

    public HashedImmutableSet(Object[] elements, int hashCode, Object[] table, int mask) {
        this.elements = elements;
        this.table = table;
        this.mask = mask;
        this.hashCode = hashCode;
    }

    @Override
    public boolean contains(Object object) {
        Object[] table = this.table;
        if (object != null && table != null) {
            // open addressing: probe from the hashed slot until a match or an empty slot
            for(int i = HashUtils.smear(object); ; ++i) {
                // Masking wraps the probe, e.g. with mask 7 a start of 13 visits slots 5, 6, 7, 0
                // and so on; the loop ends only at a match or a null slot, so table must hold at
                // least one null.
                i &= this.mask;
                Object candidate = table[i];
                if (candidate == null) {
                    return false;
                }

                if (candidate.equals(object)) {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int size() {
        return this.elements.length;
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return IteratorUtils.forArray(this.elements);
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(this.elements, 0, dst, offset, this.elements.length);
        return offset + this.elements.length;
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }
}
