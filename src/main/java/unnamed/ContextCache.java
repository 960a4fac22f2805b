/*
 * Keeps cache entries per Context in a WeakHashMap, so an entry goes once its Context is
 * collected, and loads values in the background through CacheLoadTask.
 */
package unnamed;

import android.content.Context;

import java.util.WeakHashMap;
import java.util.concurrent.Future;

@KeepAnnotation
public final class ContextCache {
    public WeakHashMap<Context, CacheEntry> cache = new WeakHashMap<>();

    public static WeakHashMap getCache(ContextCache contextCache) {
        return contextCache.cache;
    }

    public final Future<CacheValue> loadCacheAsync(Context context) {
        return Tasks2.submit(new CacheLoadTask(this, context));
    }
}
