/*
 * Wraps a java.util.List and forwards element operations to it. add, remove and set first pass the
 * base class's mutability check, then bump modCount.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ObjectArrayList<E> extends AbstractProtobufList<E> {
    /**
     * A single immutable empty instance, which emptyList hands out under any element type through
     * an unchecked cast because it holds no elements.
     */
    public static final ObjectArrayList<Object> EMPTY_LIST;
    static {
        EMPTY_LIST = new ObjectArrayList<>();
        EMPTY_LIST.makeImmutable();
    }

    @SuppressWarnings("unchecked")
    public static <E> ObjectArrayList<E> emptyList() {
        return (ObjectArrayList<E>) EMPTY_LIST;
    }

    public final List<E> list;

    public ObjectArrayList() {
        this(new ArrayList<>(10));
    }

    public ObjectArrayList(List<E> list) {
        // Keeps the given list itself, not a copy, so outside changes to that list show through
        // here.
        this.list = list;
    }

    @Override
    public void add(int index, E element) {
        ensureIsMutable();
        list.add(index, element);
        modCount++;
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public ProtobufList2 mutableCopyWithCapacity(int capacity) {
        if (capacity < size()) {
            throw new IllegalArgumentException();
        }

        // The copy is a new ArrayList, so later changes to it and to this list are independent;
        // only the references are copied, not the elements.
        List<E> newList = new ArrayList<E>(capacity);
        newList.addAll(list);
        return new ObjectArrayList<E>(newList);
    }

    @Override
    public E remove(int index) {
        ensureIsMutable();
        E value = list.remove(index);
        modCount++;
        return value;
    }

    @Override
    public E set(int index, E element) {
        ensureIsMutable();
        E originalValue = list.set(index, element);
        modCount++;
        return originalValue;
    }

    @Override
    public int size() {
        return list.size();
    }

}
