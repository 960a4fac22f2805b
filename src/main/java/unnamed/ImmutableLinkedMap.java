/*
 * Insertion-ordered map that can be frozen. put, putAll, remove, clear and mergeFrom first call
 * ensureMutable, which throws UnsupportedOperationException once makeImmutable has cleared the
 * flag. Puts pass each key and value to ProtoInternal.checkNotNull before storing them. equals
 * compares byte[] values by content, and hashing routes byte[] through ProtoInternal.hashBytes.
 * The shared EMPTY instance is frozen in a static initializer, and mutableCopy gives a fresh
 * mutable map from any instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableLinkedMap<K, V> extends LinkedHashMap<K, V> {
  // Shared empty instance; frozen so it cannot be modified.
  public static final ImmutableLinkedMap EMPTY = new ImmutableLinkedMap<>();

  /**
   * Starts true; nothing in this class sets it back to true once it has been cleared.
   */
  public boolean mutable = true;

  static {
    // Runs after EMPTY is constructed, so the shared instance rejects every later call to the
    // guarded mutators.
    EMPTY.mutable = false;
  }

  public ImmutableLinkedMap() {
  }

  public ImmutableLinkedMap(Map<K, V> map) {
    super(map);
  }

  /**
   * byte[] values go to ProtoInternal.hashBytes, ProtoEnum values throw
   * UnsupportedOperationException, and anything else uses its own hashCode.
   */
  public static int hashCodeOf(Object o) {
    if (o instanceof byte[]) {
      return ProtoInternal.hashBytes((byte[]) o);
    } else if (o instanceof ProtoEnum) {
      throw new UnsupportedOperationException();
    }

    return o.hashCode();
  }

  /**
   * Unchecked cast of the shared raw EMPTY, so callers get a frozen map whose put throws.
   */
  @SuppressWarnings("unchecked")
  public static <K, V> ImmutableLinkedMap<K, V> emptyMap() {
    return EMPTY;
  }

  /**
   * Throws on a frozen map even when other is empty; a non-empty other goes through putAll and its
   * null checks.
   */
  public final void mergeFrom(ImmutableLinkedMap<K, V> other) {
    ensureMutable();
    if (!other.isEmpty()) {
      putAll(other);
    }
  }

  public final boolean isMutable() {
    return this.mutable;
  }

  public final void makeImmutable() {
    this.mutable = false;
  }

  public final ImmutableLinkedMap<K, V> mutableCopy() {
    // An empty source yields a new map instead of EMPTY, so the result is always mutable.
    return isEmpty() ? new ImmutableLinkedMap<>() : new ImmutableLinkedMap<>(this);
  }

  @Override
  public final void clear() {
    ensureMutable();
    super.clear();
  }

  public final void ensureMutable() {
    if (!this.mutable) {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public final Set<Map.Entry<K, V>> entrySet() {
    // An empty map hands out the immutable Collections.emptySet(), even when the map itself is
    // still mutable.
    return isEmpty() ? Collections.emptySet() : super.entrySet();
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof Map)) {
      return false;
    }
    Map map = (Map) o;
    boolean equals;
    // Sizes must match first; then every key here must exist in the other map with an equal value.
    // Two byte[] values compare by content, so {k=[1,2]} equals another map holding a distinct
    // [1,2] array.
    if (this == map) {
      equals = true;
    } else if (this.size() != map.size()) {
      equals = false;
    } else {
      equals = true;
      Iterator<Map.Entry<K, V>> iterator = this.entrySet().iterator();
      while (iterator.hasNext()) {
        Map.Entry<K, V> entry = iterator.next();
        if (!map.containsKey(entry.getKey())) {
          equals = false;
          break;
        }
        Object value1 = entry.getValue();
        Object value2 = map.get(entry.getKey());
        if ((value1 instanceof byte[]) && (value2 instanceof byte[])) {
          if (!Arrays.equals((byte[]) value1, (byte[]) value2)) {
            equals = false;
            break;
          }
        } else if (!value1.equals(value2)) {
          equals = false;
          break;
        }
      }
    }
    return equals;
  }

  @Override
  public final int hashCode() {
    int hashCode = 0;
    Iterator<Map.Entry<K, V>> iterator = this.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<K, V> entry = iterator.next();
      // Sums key-hash XOR value-hash over the entries, so iteration order does not change the
      // result; the int sum may wrap on overflow.
      hashCode += hashCodeOf(entry.getKey()) ^ hashCodeOf(entry.getValue());
    }
    return hashCode;
  }

  @Override
  public final V put(K k, V v) {
    ensureMutable();
    ProtoInternal.checkNotNull(k);
    ProtoInternal.checkNotNull(v);
    return super.put(k, v);
  }

  @Override
  public final void putAll(Map<? extends K, ? extends V> m) {
    ensureMutable();
    // Every key and value is checked before super.putAll copies anything.
    Iterator<? extends K> iterator = m.keySet().iterator();
    while (iterator.hasNext()) {
      K key = iterator.next();
      ProtoInternal.checkNotNull(key);
      ProtoInternal.checkNotNull(m.get(key));
    }
    super.putAll(m);
  }

  @Override
  public final V remove(Object o) {
    ensureMutable();
    return super.remove(o);
  }
}
