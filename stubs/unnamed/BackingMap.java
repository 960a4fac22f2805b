// Stands in for protobuf-lite's SmallSortedMap: a map kept in key order, whose entry set is MapEntrySet.
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class BackingMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
    final TreeMap<K, V> entries = new TreeMap<>();

    @Override
    public V put(K key, V value) {
        return entries.put(key, value);
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public V remove(Object key) {
        return entries.remove(key);
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new MapEntrySet(this);
    }
}
