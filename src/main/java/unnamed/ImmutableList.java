/*
 * Provides a read-only, random-access list whose List mutators throw, while every read (contains,
 * indexOf, hashCode, iteration, copying) is built on the subclass's get and size. The factory
 * methods choose a representation by element count: a shared empty instance, a single-element
 * list, or an array-backed list made from a cloned, null-checked copy. Sublists are offset views
 * into the enclosing list rather than copies. Serialization swaps the list for a SerializedForm
 * holding its array, which rebuilds a list through copyOf when read back.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class ImmutableList<E> extends ImmutableCollection<E> implements List<E>, RandomAccess {

    public static class SerializedForm implements Serializable {
        public static final long serialVersionUID = 0;
        public final Object[] elements;

        public SerializedForm(Object[] objArr) {
            this.elements = objArr;
        }

        /**
         * Rebuilding through copyOf picks the representation again from the array length, so a
         * deserialized two-element sublist comes back as an array-backed list, not a view.
         */
        public Object readResolve() {
            return ImmutableList.copyOf(this.elements);
        }
    }

    /**
     * View over a range of the enclosing list: offset is the first parent index and length the
     * element count, so no elements are copied.
     */
    public class SubList extends ImmutableList<E> {
        public final transient int length;
        public final transient int offset;

        public SubList(int i, int i2) {
            this.offset = i;
            this.length = i2;
        }

        @Override
        public E get(int i) {
            Preconditions.checkElementIndex(i, this.length);
            // The index is checked against this view's length, then shifted; with offset 2, get(1)
            // reads parent index 3.
            return ImmutableList.this.get(i + this.offset);
        }

        @Override
        public int size() {
            return this.length;
        }

        /**
         * Bounds are checked against the view, then the range is mapped onto the enclosing list,
         * so views never nest; with offset 2, subList(1, 3) becomes parent subList(3, 5).
         */
        @Override
        public ImmutableList<E> subList(int i, int i2) {
            Preconditions.checkPositionIndexes(i, i2, this.length);
            ImmutableList<E> immutableList = ImmutableList.this;
            int i3 = this.offset;
            return immutableList.subList(i + i3, i2 + i3);
        }
    }

    public static <E> ImmutableList<E> of() {
        return (ImmutableList<E>) RegularImmutableList.EMPTY;
    }

    /**
     * Refuses direct deserialization, so an instance can only be restored through
     * SerializedForm.readResolve.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override
    @Deprecated
    public final void add(int i, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int i, Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public boolean equals(Object obj) {
        return ListHelper.equalsImpl(this, obj);
    }

    @Override
    public int indexOf(Object obj) {
        // Null is answered with -1 without scanning; contains uses this, so contains(null) is
        // false.
        if (obj == null) {
            return -1;
        }
        return ListHelper.indexOfImpl(this, obj);
    }

    @Override
    public int lastIndexOf(Object obj) {
        if (obj == null) {
            return -1;
        }
        return ListHelper.lastIndexOfImpl(this, obj);
    }

    @Override
    @Deprecated
    public final E remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final E set(int i, E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode() {
        int size = size();
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            // The double complement leaves the value unchanged; each step is 31 * hash + element
            // hash with int wraparound, the List.hashCode formula, so [a, b] gives 31 * (31 +
            // a.hashCode()) + b.hashCode().
            hashCode = ~(~((hashCode * 31) + get(i).hashCode()));
        }
        return hashCode;
    }

    @Override
    public Object writeReplace() {
        return new SerializedForm(toArray());
    }

    public static <E> ImmutableList<E> of(E e) {
        return new SingletonImmutableList<>(e);
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return listIterator();
    }

    @Override
    public ImmutableList<E> subList(int i, int i2) {
        // Size shortcuts: the full range returns this list, an empty range the shared empty list,
        // one element a singleton; for size 5, subList(2, 3) is of(get(2)), and longer ranges
        // become a SubList view.
        Preconditions.checkPositionIndexes(i, i2, size());
        int i3 = i2 - i;
        if (i3 == size()) {
            return this;
        }
        if (i3 == 0) {
            return of();
        }
        if (i3 != 1) {
            return createSubList(i, i2);
        }
        return of(get(i));
    }

    public static <E> ImmutableList<E> copyOf(E[] eArr) {
        int length = eArr.length;
        if (length == 0) {
            return of();
        }
        if (length != 1) {
            // The array is cloned before the null check, so later changes to the caller's array do
            // not reach the list.
            Object[] elements = (Object[]) eArr.clone();
            ArrayUtils.checkNotNullElements(elements);
            return new RegularImmutableList<>(elements);
        }
        return new SingletonImmutableList<>(eArr[0]);
    }

    @Override
    public UnmodifiableListIterator<E> listIterator() {
        return listIterator(0);
    }

    @Override
    public UnmodifiableListIterator<E> listIterator(int i) {
        // The iterator is given the size at creation and the start position, and fetches each
        // element through this list's get.
        return new IndexedListIterator<E>(size(), i) {
            @Override
            public E get(int i) {
                return ImmutableList.this.get(i);
            }
        };
    }

    public ImmutableList<E> createSubList(int i, int i2) {
        return new SubList(i, i2 - i);
    }

    @Override
    public int copyIntoArray(Object[] objArr, int i) {
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i + i2] = get(i2);
        }
        return i + size;
    }
}
