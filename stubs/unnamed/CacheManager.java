// Stands in for the library's registry of named caches that CacheFlushTask flushes.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CacheManager {
    public static final CacheManager instance = new CacheManager();

    private final Map<String, Cache> caches = new HashMap<>();

    public synchronized Cache cacheFor(String key) {
        Cache cache = caches.get(key);
        if (cache == null) {
            cache = new Cache();
            caches.put(key, cache);
        }
        return cache;
    }

    public static final class Cache {
        public final Map<String, Object> entries = new HashMap<>();

        public synchronized void flush() {
            entries.clear();
        }
    }
}
