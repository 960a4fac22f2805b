// Stands in for protobuf-lite's SmallSortedMap.DescendingEntryIterator: walks a BackingMap's entries from the largest key down.
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class BackingMapIterator implements Iterator<Map.Entry<?, ?>> {
    private final Iterator<? extends Map.Entry<?, ?>> delegate;

    public BackingMapIterator(BackingMap<?, ?> map, ConstructorMarker marker) {
        this.delegate = map.entries.descendingMap().entrySet().iterator();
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
