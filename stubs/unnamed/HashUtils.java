// Stands in for Guava's Hashing.smear: spreads an object's hash code over the low bits of a hash table.
package unnamed;

public final class HashUtils {

    public static int smear(Object object) {
        return (int) (0x1b873593L * Integer.rotateLeft((int) (object.hashCode() * 0xcc9e2d51L), 15));
    }
}
