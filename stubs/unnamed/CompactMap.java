// Stands in for Guava's CompactHashMap: an insertion-ordered map whose key and value views are MapKeySet and ValuesView.
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "rawtypes"})
public class CompactMap<K, V> extends AbstractMap<K, V> {
    private static final Object NOT_FOUND = new Object();

    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>();

    /** The map the entries were handed over to, or null while this map keeps them itself. */
    public Map<K, V> delegateOrNull() {
        return null;
    }

    /** Removes key and returns its value, or notFound() when the key is absent. */
    public static Object removeKey(CompactMap<?, ?> map, Object key) {
        if (!map.entries.containsKey(key)) {
            return NOT_FOUND;
        }
        return map.entries.remove(key);
    }

    public static Object notFound() {
        return NOT_FOUND;
    }

    public Iterator<K> keyIterator() {
        return entries.keySet().iterator();
    }

    public Iterator<V> valuesIterator() {
        return entries.values().iterator();
    }

    @Override
    public V put(K key, V value) {
        return entries.put(key, value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }

    @Override
    public Set<K> keySet() {
        return new MapKeySet(this);
    }

    @Override
    public Collection<V> values() {
        return (Collection<V>) (Collection<?>) new ValuesView(this);
    }
}
