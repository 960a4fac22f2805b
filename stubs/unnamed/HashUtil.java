// Stands in for Guava's Hashing.smearedHash: the smeared hash of a key, 0 for null.
package unnamed;

public final class HashUtil {

    public static int hash(Object key) {
        return key == null ? 0 : HashUtils.smear(key);
    }
}
