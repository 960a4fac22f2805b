package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Stands in for the Google Mobile Ads cache load: the context's cached info, read and cached
 * when missing.
 */
public final class CacheLoadTask implements Callable<CacheValue> {
    public final ContextCache cache;
    public final Context context;

    public CacheLoadTask(ContextCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @Override
    public CacheValue call() {
        Map<Context, CacheEntry> entries = ContextCache.getCache(cache);
        synchronized (entries) {
            CacheEntry entry = entries.get(context);
            if (entry == null) {
                entry = new CacheEntry(new CacheValue(context), System.currentTimeMillis());
                entries.put(context, entry);
            }
            return entry.value;
        }
    }
}
