package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * Collection view over the values of an {@link CompactMap}.
 */
public final class ValuesView extends AbstractCollection<Object> {
    /**
     * Holds no copy. Reads, size and clear all go to the backing map.
     */
    public final CompactMap map;

    public ValuesView(CompactMap map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        // Clearing the view empties the backing map itself.
        this.map.clear();
    }

    /**
     * Provides iterator over all values of the map.
     */
    @Override
    public final Iterator<Object> iterator() {
        return this.map.valuesIterator();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
