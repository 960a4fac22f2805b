package unnamed;

/**
 * Stands in for the Google Mobile Ads cache entry: a context's info and when it was read.
 */
public final class CacheEntry {
    public final CacheValue value;
    public final long createdAt;

    public CacheEntry(CacheValue value, long createdAt) {
        this.value = value;
        this.createdAt = createdAt;
    }
}
