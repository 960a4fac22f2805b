/*
 * Hands out one RequestContext per name, built from a shared context and event sink and kept in a
 * map for later calls.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class InstanceCache {
    public final Context context;
    public final EventSink config;
    public final Map<String, RequestContext> cache = new HashMap<>();

    public InstanceCache(Context context,
                         EventSink config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Builds a new instance every time; only getCache stores it.
     */
    public RequestContext createCache(String name) {
        return new RequestContext(context, config, name);
    }

    public synchronized RequestContext getCache(String name) {
        if (!cache.containsKey(name)) {
            cache.put(name, createCache(name));
        }

        return cache.get(name);
    }
}
