/*
 * Wraps a map entry whose value is a LazyField, exposing the key directly and admitting only
 * message values on write.
 */
package unnamed;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
  public Map.Entry<K, LazyField> entry;

  public LazyFieldEntry(Map.Entry<K, LazyField> entry) {
    this.entry = entry;
  }

  public final LazyField getLazyField() {
    return this.entry.getValue();
  }

  @Override
  public final K getKey() {
    return this.entry.getKey();
  }

  @Override
  public final Object getValue() {
    LazyField lazyField = this.entry.getValue();
    // A null LazyField yields null without touching initialization.
    if (lazyField == null) {
      return null;
    }
    // A present value is never returned; this path ends in an exception
    LazyField.ensureInitialized();
    throw null;
  }

  @Override
  public final Object setValue(Object value) {
    // Any value that is not a Message2 is rejected before the stored LazyField is touched; an
    // accepted one goes to setMessage, whose result is returned.
    if (!(value instanceof Message2)) {
      throw new IllegalArgumentException(
          "LazyField now only used for MessageSet, "
              + "and the value of MessageSet must be an instance of MessageLite");
    }
    return this.entry.getValue().setMessage((Message2) value);
  }
}
