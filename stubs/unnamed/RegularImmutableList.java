// Stands in for Guava's RegularImmutableList: an ImmutableList over an array; EMPTY is the empty one.
package unnamed;

public class RegularImmutableList<E> extends ImmutableList<E> {
    public static final ImmutableList<Object> EMPTY = new RegularImmutableList<>(new Object[0]);

    private final transient Object[] array;

    public RegularImmutableList(Object[] array) {
        this.array = array;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        Preconditions.checkElementIndex(index, array.length);
        return (E) array[index];
    }

    @Override
    public int size() {
        return array.length;
    }

    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(array, 0, dst, offset, array.length);
        return offset + array.length;
    }
}
