package unnamed;

import java.util.LinkedHashMap;

/**
 * Stands in for Gson's LinkedTreeMap: a map that keeps its entries in insertion order.
 */
public class InsertionOrderMap<K, V> extends LinkedHashMap<K, V> {
}
