package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for Guava's ImmutableMap.Builder: collects entries, then builds a FrozenMap.
 */
public final class FrozenMapBuilder<K, V> {
    public final Map<K, V> entries = new LinkedHashMap<>();

    public FrozenMapBuilder<K, V> put(K key, V value) {
        entries.put(key, value);
        return this;
    }

    public FrozenMap<K, V> build() {
        return new FrozenMap<>(entries);
    }
}
