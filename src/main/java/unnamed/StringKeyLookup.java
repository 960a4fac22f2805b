/*
 * Single lookup contract returning an Object for a String key.
 */
package unnamed;

public interface StringKeyLookup {
    Object get(String key);
}
