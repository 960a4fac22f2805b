// Stands in for protobuf-lite's SmallSortedMap.EntryIterator: walks a BackingMap's entries in key order.
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator<Map.Entry<?, ?>> {
    private final Iterator<? extends Map.Entry<?, ?>> delegate;

    public EntryIterator(BackingMap<?, ?> map, ConstructorMarker marker) {
        this.delegate = map.entries.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Map.Entry<?, ?> next() {
        return delegate.next();
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
