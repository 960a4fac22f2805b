// Stands in for protobuf-lite's UnmodifiableLazyStringList iterator: reads the strings of the list, refuses remove().
package unnamed;

import java.util.Iterator;

public final class UnmodifiableStringIterator implements Iterator<String> {
    private final Iterator<?> delegate;

    public UnmodifiableStringIterator(UnmodifiableStringList list) {
        this.delegate = UnmodifiableStringList.getDelegate(list).iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public String next() {
        return (String) delegate.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
