/*
 * Exposes a one-to-many mapping as a Map from each key to its values.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

public interface KeyedCollectionMap<K, V> {
    Map<K, Collection<V>> asMap();
}
