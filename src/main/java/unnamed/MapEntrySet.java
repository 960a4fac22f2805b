/*
 * Presents a BackingMap as a Set of Map.Entry. Membership means the entry's key currently maps to
 * an equal value, so add, remove and contains all go through key lookups, while size, clear and
 * iteration delegate to the map.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
    public final BackingMap backingMap;

    public MapEntrySet(BackingMap backingMap) {
        this.backingMap = backingMap;
    }

    @Override
    public boolean add(Object obj) {
        // The argument must be a Map.Entry with a Comparable key; given {a=1}, adding a=2 is not
        // contained, so it is put, replaces 1 and returns true while size stays 1.
        Map.Entry entry = (Map.Entry) obj;
        if (contains(entry)) {
            return false;
        }
        backingMap.put((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public void clear() {
        backingMap.clear();
    }

    @Override
    public boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = backingMap.get(entry.getKey());
        Object value = entry.getValue();
        // Values are compared by identity first, then with equals.
        return obj2 == value || (obj2 != null && obj2.equals(value));
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(backingMap, null);
    }

    @Override
    public boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Removes the key only when it currently maps to an equal value, so removing a=2 from
        // {a=1} returns false.
        if (!contains(entry)) {
            return false;
        }
        backingMap.remove(entry.getKey());
        return true;
    }

    @Override
    public int size() {
        return backingMap.size();
    }

    /**
     * The marker argument is ignored.
     */
    public MapEntrySet(BackingMap backingMap, ConstructorMarker marker) {
        this(backingMap);
    }
}
