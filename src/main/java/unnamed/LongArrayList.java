/*
 * Stores longs unboxed in a growable array with a separate size, so slots past size are spare
 * capacity. Boxed List calls convert and forward to primitive methods such as insertLong and
 * getLong. Every mutator first calls the base class's ensureIsMutable, and structural changes bump
 * modCount.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends AbstractProtobufList implements ProtobufList2, RandomAccess {

    static {
        new LongArrayList().makeImmutable();
    }

    public long[] array;

    public int size;

    public LongArrayList() {
        this(new long[10], 0);
    }

    /**
     * Uses the given array as is, without copying it. size must not exceed array.length, and slots
     * beyond size are treated as free.
     */
    public LongArrayList(long[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public void add(int index, Object element) {
        // Unboxing throws on a null element, and the cast fails for an element that is not a Long.
        insertLong(index, (Long) element);
    }

    /** Like {@link #add} but takes a primitive and avoids auto-boxing. */
    public final void insertLong(int index, long element) {
        ensureIsMutable();

        // An index equal to size is allowed and appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }

        if (size < array.length) {
            // No need to expand the array. Just slide everything up by one and insert.
            System.arraycopy(array, index, array, index + 1, size - index);
        } else {
            // Grow the array, since it's full.
            int capacity = (size * 3 / 2) + 1;
            // Growth example: a full list of 10 moves to a 16-slot array (10*3/2+1). The +1 lets a
            // zero-length array grow to 1.
            long[] newArray = new long[capacity];

            // Copy tokens up to but not including the insertion index.
            System.arraycopy(array, 0, newArray, 0, index);
            // Copy tokens from the index onwards, sliding up by one to make room for the newly inserted
            // token.
            System.arraycopy(array, index, newArray, index + 1, size - index);
            array = newArray;
        }

        array[index] = element;
        size++;
        modCount++;
    }

    /** Like {@link #add} but takes a primitive and avoids auto-boxing. */
    public final void appendLong(long element) {
        insertLong(size, element);
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureIsMutable();

        ProtoInternal.checkNotNull(collection);

        // We specialize when adding another LongArrayList to avoid boxing elements.
        if (!(collection instanceof LongArrayList)) {
            return super.addAll(collection);
        }

        LongArrayList list = (LongArrayList) collection;
        // Adding an empty LongArrayList reports no change and leaves modCount alone.
        if (list.size == 0) {
            return false;
        }

        // Integer.MAX_VALUE - size cannot overflow because size is never negative, so comparing it
        // with list.size catches a sum that would exceed the int range.
        int overflow = Integer.MAX_VALUE - size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = size + list.size;
        if (newSize > array.length) {
            // Grows to exactly the combined size with no spare room, unlike the 3/2 growth in
            // insertLong.
            array = Arrays.copyOf(array, newSize);
        }

        System.arraycopy(list.array, 0, array, size, list.size);
        size = newSize;
        modCount++;
        return true;
    }

    @Override
    public Long get(int index) {
        return getLong(index);
    }

    @Override
    public ProtobufList2 mutableCopyWithCapacity(int capacity) {
        if (capacity < size) {
            throw new IllegalArgumentException();
        }

        return new LongArrayList(Arrays.copyOf(array, capacity), size);
    }

    /** Like {@link #get} but returns a primitive and avoids auto-boxing. */
    public final long getLong(int index) {
        ensureIndexInRange(index);
        return array[index];
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = 0; i < size; i++) {
            result = (31 * result) + ProtoInternal.hashLong(array[i]);
        }
        return result;
    }

    @Override
    public boolean remove(Object o) {
        ensureIsMutable();
        for (int i = 0; i < size; i++) {
            // equals boxes array[i] to a Long, so only a Long with the same value matches (an
            // Integer 5 does not). Only the first match is removed, and a null argument throws
            // once the list is non-empty.
            if (o.equals(array[i])) {
                System.arraycopy(array, i + 1, array, i, size - i - 1);
                size--;
                modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public Object set(int index, Object element) {
        // Unboxes before the mutability and index checks. set changes no structure, so modCount
        // stays the same.
        long value = (Long) element;
        ensureIsMutable();
        ensureIndexInRange(index);
        long previousValue = array[index];
        array[index] = value;
        return previousValue;
    }

    @Override
    public int size() {
        return size;
    }
    @Override
    public Long remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);
        long value = array[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }
        size--;
        modCount++;
        return value;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        // Shifts the tail left over the removed span. For example, with size 8, the range 2 to 5
        // copies the 3 elements at 5..7 to 2..4 and leaves size 5.
        System.arraycopy(array, toIndex, array, fromIndex, size - toIndex);
        size -= (toIndex - fromIndex);
        modCount++;
    }
    public final void ensureIndexInRange(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
        }
    }

    public final String makeOutOfBoundsMessage(int index) {
        // For index 5 in a 3-element list this gives "Index:5, Size:3".
        return "Index:" + index + ", Size:" + size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof LongArrayList)) {
            // Other kinds of list are compared by the base class. Between two LongArrayLists only
            // the first size slots are compared, so spare capacity never affects equality.
            return super.equals(o);
        }

        LongArrayList other = (LongArrayList) o;
        if (size != other.size) {
            return false;
        }

        final long[] arr = other.array;
        for (int i = 0; i < size; i++) {
            if (array[i] != arr[i]) {
                return false;
            }
        }

        return true;
    }
}
