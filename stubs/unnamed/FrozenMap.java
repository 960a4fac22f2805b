package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for Guava's ImmutableMap as the phenotype cache uses it: a map that can't change.
 */
public final class FrozenMap<K, V> extends AbstractMap<K, V> {
    public final Map<K, V> entries;

    public FrozenMap(Map<K, V> entries) {
        this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }
}
