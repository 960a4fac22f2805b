/*
 * Supplies a value of type V on demand through get.
 */
package unnamed;

public interface ValueProvider<V> {
    V get();
}
