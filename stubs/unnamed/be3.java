// Stands in for Guava's RegularImmutableList (obfuscated be3): an ImmutableList over an array; d is the empty one.
package unnamed;

public class be3<E> extends ImmutableList<E> {
    public static final ImmutableList<Object> d = new be3<>(new Object[0]);

    private final transient Object[] array;

    public be3(Object[] array) {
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
