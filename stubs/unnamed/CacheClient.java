// Stands in for the library's cache user: it names the cache it writes to by cacheKey.
package unnamed;

public class CacheClient {
    public final String cacheKey;

    public CacheClient(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
