/*
 * Immutable key whose equality uses only timestamp and version; name is carried but never compared
 * or hashed.
 */
package unnamed;

public final class CacheKey {
    public final long timestamp;
    public final String name;
    public final int version;

    public CacheKey(long timestamp, String name, int version) {
        this.timestamp = timestamp;
        this.name = name;
        this.version = version;
    }
    @Override
    public final boolean equals(Object other) {
        if (other == null || !(other instanceof CacheKey)) {
            return false;
        }

        CacheKey other_key = (CacheKey) other;

        if (other_key.timestamp == this.timestamp &&
            other_key.version == this.version) {

            return true;
        }

        return false;
    }
    @Override
    public final int hashCode() {
        // The cast keeps the low 32 bits, so timestamps 1 and 4294967297 both hash to 1; equal
        // keys share a timestamp, so they always hash alike.
        return (int) this.timestamp;
    }
}
