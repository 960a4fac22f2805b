/*
 * A string list that stores each element as a String, a ByteString or a byte array and decodes it
 * to String on read. The decoded String is cached in place when the bytes are valid UTF-8. Every
 * mutation passes ensureIsMutable first, and structural changes bump modCount. EMPTY is frozen in
 * the static initializer. addEntry, and addAll with a TypedList, keep raw bytes, while add and set
 * accept only Strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class UnmodifiableStringList2 extends AbstractProtobufList implements TypedList, RandomAccess {
    public final List<Object> list;
    public static final UnmodifiableStringList2 EMPTY = new UnmodifiableStringList2();

    static {
        EMPTY.makeImmutable();
    }

    public UnmodifiableStringList2() {
        this(10);
    }

    public UnmodifiableStringList2(int initialCapacity) {
        this(new ArrayList(initialCapacity));
    }

    /**
     * Uses the given list directly as the backing store rather than copying it.
     */
    public UnmodifiableStringList2(ArrayList<Object> arrayList) {
        this.list = arrayList;
    }

    public static String asString(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof ByteString) {
            return ((ByteString) o).toStringUtf8();
        }
        // Any element that is neither a String nor a ByteString is cast to byte[], so other types
        // fail with ClassCastException.
        return ProtoInternal.toStringUtf8((byte[]) o);
    }

    @Override
    public final List<?> getUnderlyingElements() {
        return Collections.unmodifiableList(this.list);
    }

    /**
     * A modifiable list yields a new UnmodifiableStringList built from this instance; a frozen
     * list returns itself.
     */
    @Override
    public final TypedList snapshot() {
        if (isModifiable()) {
            return new UnmodifiableStringList(this);
        }
        return this;
    }

    @Override
    public final void addEntry(ByteString value) {
        ensureIsMutable();
        this.list.add(value);
        this.modCount++;
    }

    @Override
    public final void add(int index, Object element) {
        // The cast throws ClassCastException for a non-String before any change is made.
        String str = (String) element;
        ensureIsMutable();
        this.list.add(index, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        ensureIsMutable();
        // Raw elements of another TypedList are copied as they are, so bytes are not decoded on
        // the way in.
        if (collection instanceof TypedList) {
            collection = ((TypedList) collection).getUnderlyingElements();
        }
        boolean addAll = this.list.addAll(index, collection);
        this.modCount++;
        return addAll;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(size(), collection);
    }

    @Override
    public final void clear() {
        ensureIsMutable();
        this.list.clear();
        this.modCount++;
    }

    @Override
    public final Object get(int i) {
        Object obj = this.list.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        String str;
        if (obj instanceof ByteString) {
            ByteString byteString = (ByteString) obj;
            str = byteString.toStringUtf8();
            // Bytes that are not valid UTF-8 are decoded afresh on each read and stay stored in
            // raw form, so the original bytes are kept.
            if (byteString.isValidUtf8()) {
                this.list.set(i, str);
            }
            return str;
        }
        byte[] bArr = (byte[]) obj;
        str = ProtoInternal.toStringUtf8(bArr);
        if (ProtoInternal.isValidUtf8(bArr)) {
            this.list.set(i, str);
        }
        return str;
    }

    @Override
    public final ProtobufList2 mutableCopyWithCapacity(int newCapacity) {
        // Rejects a capacity below the current size; the copy shares the raw element objects.
        if (newCapacity < size()) {
            throw new IllegalArgumentException();
        }
        ArrayList arrayList = new ArrayList(newCapacity);
        arrayList.addAll(this.list);
        return new UnmodifiableStringList2(arrayList);
    }

    @Override
    public final Object getItem(int index) {
        return this.list.get(index);
    }

    /**
     * Returns the removed element converted through asString; set does the same with the element
     * it replaces.
     */
    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        Object remove = this.list.remove(i);
        this.modCount++;
        return asString(remove);
    }

    /**
     * Does not bump modCount, because replacing an element leaves the size unchanged.
     */
    @Override
    public final Object set(int index, Object element) {
        String str = (String) element;
        ensureIsMutable();
        return asString(this.list.set(index, str));
    }

    @Override
    public final int size() {
        return this.list.size();
    }
}
