/*
 * Key set backed by a CompactMap: reads, clear and removals go straight to the map, so changes
 * through this set alter the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

//a set view of the keys contained in this map
public final class MapKeySet extends AbstractSet {
    public final CompactMap backingMap;

    public MapKeySet(CompactMap backingMap) {
        this.backingMap = backingMap;
    }

    @Override public Iterator iterator() {
        return backingMap.keyIterator();
    }

    @Override public boolean contains(Object key) {
        return backingMap.containsKey(key);
    }

    @Override public int size() {
        return backingMap.size();
    }

    @Override public void clear() {
        backingMap.clear();
    }

    @Override public boolean remove(@NullableDecl Object o) {
        // When delegateOrNull returns a map, removal goes through its key set; otherwise
        // removeKey's result is compared with the notFound() sentinel to report whether a key was
        // removed.
        Map map = backingMap.delegateOrNull();
        if (map != null) {
            return map.keySet().remove(o);
        }
        return CompactMap.removeKey(backingMap, o) != CompactMap.notFound();
    }
}
