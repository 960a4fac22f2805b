/*
 * Read-only list view over a TypedList: reads go to the delegate each time, so later changes to
 * the delegate show through, while addEntry throws and AbstractList's own add, set and remove
 * throw as well since they are not overridden.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements TypedList, RandomAccess {
    public final TypedList delegate;

    public UnmodifiableStringList(TypedList delegate) {
        this.delegate = delegate;
    }

    public static TypedList getDelegate(UnmodifiableStringList list) {
        return list.delegate;
    }

    @Override
    public final Object get(int i) {
        // The cast fails with ClassCastException if the delegate holds a non-String at i.
        return (String)this.delegate.get(i);
    }

    @Override
    public final Object getItem(int position) {
        return this.delegate.getItem(position);
    }

    @Override
    public final Iterator<String> iterator() {
        return new UnmodifiableStringIterator(this);
    }

    @Override
    public final ListIterator<String> listIterator(int index) {
        return new ReadOnlyStringListIterator(this, index);
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final void addEntry(ByteString ts) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List<?> getUnderlyingElements() {
        return this.delegate.getUnderlyingElements();
    }

    @Override
    public final TypedList snapshot() {
        // Returned as is, since this view cannot be changed through itself.
        return this;
    }
}
