// Stands in for Guava's Iterators.forArray: an unmodifiable iterator over an array.
package unnamed;

import java.util.NoSuchElementException;

public final class IteratorUtils {

    public static <E> UnmodifiableIterator<E> forArray(final Object[] array) {
        return new UnmodifiableIterator<E>() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < array.length;
            }

            @Override
            @SuppressWarnings("unchecked")
            public E next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return (E) array[index++];
            }
        };
    }
}
