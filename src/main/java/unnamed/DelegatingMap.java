/*
 * Implements Map by forwarding every operation to the map returned by delegate(), so a subclass
 * supplies only that method and can override single calls to add behaviour. delegate() is called
 * again for each operation and should return the same map each time. The views from entrySet,
 * keySet and values come straight from the backing map, so changes made through them reach it.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class DelegatingMap<K, V> extends DelegatingObject implements Map<K, V> {
    /**
     * @return the backing map
     */
    public abstract Map<K, V> delegate();

    @Override
    public void clear() {
        delegate().clear();
    }

    @Override
    public boolean containsKey(Object key) {
        return delegate().containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return delegate().containsValue(value);
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return delegate().entrySet();
    }

    @Override
    public boolean equals(Object object) {
        // An identical reference is equal at once; otherwise the backing map decides, so a plain
        // map with the same entries compares equal, and hashCode matches it.
        return object == this || delegate().equals(object);
    }

    @Override
    public V get(Object key) {
        return delegate().get(key);
    }

    @Override
    public int hashCode() {
        return delegate().hashCode();
    }

    @Override
    public boolean isEmpty() {
        return delegate().isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return delegate().keySet();
    }

    @Override
    public V put(K key, V value) {
        return delegate().put(key, value);
    }

    @Override
    public void putAll(Map<? extends K, ? extends V> map) {
        delegate().putAll(map);
    }

    @Override
    public V remove(Object key) {
        return delegate().remove(key);
    }

    @Override
    public int size() {
        return delegate().size();
    }

    @Override
    public Collection<V> values() {
        return delegate().values();
    }
}
