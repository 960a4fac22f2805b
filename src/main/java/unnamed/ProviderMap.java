/*
 * Caches the key/value rows of a content provider URI, one shared instance per URI in INSTANCES,
 * and registers a ContentObserver on that URI. getMap queries once and keeps the result until
 * invalidate() drops it. invalidate then calls ChangeNotifier.notifyChanged and every registered
 * listener. get looks up a single key in that map and yields null for a missing key or a failed
 * query.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ProviderMap implements StringKeyLookup {

    /**
     * Query projection: column 0 is read as the key and column 1 as the value.
     */
    public static final String[] COLUMNS = new String[]{"key", "value"};
    public static final Map<Uri, ProviderMap> INSTANCES = new ArrayMap<>();

    public final ContentResolver resolver;
    public final Uri uri;
    /**
     * Registered in the constructor and unregistered by clearAll.
     */
    public final ContentObserver observer = new ProviderObserver(this, null);

    public final Object lock = new Object();
    public final List<ProviderListener> listeners = new ArrayList<>();

    /**
     * Null means not loaded; a failed query also leaves null, so the next getMap queries again.
     */
    public volatile Map<String, String> cachedMap;

    public ProviderMap(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
        resolver.registerContentObserver(uri, false, observer);
    }

    /**
     * Clearing under lock lets a load in progress finish before the map is dropped; listeners then
     * run under the instance monitor, not the map lock.
     */
    public final void invalidate() {
        synchronized (lock) {
            cachedMap = null;
            ChangeNotifier.notifyChanged();
        }

        synchronized (this) {
            for (ProviderListener listener : listeners) {
                listener.onChange();
            }
        }
    }

    public static synchronized void clearAll() {
        for (ProviderMap instance : INSTANCES.values()) {
            instance.resolver.unregisterContentObserver(instance.observer);
        }
        INSTANCES.clear();
    }

    /**
     * If registering the observer throws SecurityException, null is returned and nothing is
     * stored, so a later call tries again.
     */
    public static ProviderMap getInstance(ContentResolver resolver, Uri uri) {
        synchronized (ProviderMap.class) {
            ProviderMap instance = INSTANCES.get(uri);
            if (instance == null) {
                try {
                    instance = new ProviderMap(resolver, uri);
                } catch (SecurityException ignored) {
                    return instance;
                }

                try {
                    INSTANCES.put(uri, instance);
                } catch (SecurityException ignored) {
                }
            }
            return instance;
        }
    }

    public final Map<String, String> queryMap() {
        StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
        try {
            return CallingIdentityHelper.callWithIdentityFallback(() -> {
                Cursor cursor = resolver.query(uri, COLUMNS, null, null, null);
                // A null cursor yields an empty map, which gets cached, unlike the null returned
                // on exceptions.
                if (cursor == null) {
                    return Collections.emptyMap();
                }

                try {
                    int count = cursor.getCount();
                    if (count == 0) {
                        return Collections.emptyMap();
                    }

                    Map<String, String> map;
                    // Up to 256 rows use a compact ArrayMap; more use a HashMap sized to the row
                    // count with load factor 1.0, e.g. 300 rows gives capacity 512 and no rehash
                    // while filling.
                    if (count <= 256) {
                        map = new ArrayMap(count);
                    } else {
                        map = new HashMap(count, 1.0f);
                    }

                    while (cursor.moveToNext()) {
                        // A repeated key keeps the value from its last row.
                        map.put(cursor.getString(0), cursor.getString(1));
                    }
                    return map;
                } finally {
                    // Closing in finally releases the cursor even when reading rows throws.
                    cursor.close();
                }
            });
        } catch (SecurityException | SQLiteException | IllegalStateException ignored) {
            return null;
        } finally {
            StrictMode.setThreadPolicy(savedPolicy);
        }
    }

    public final Map<String, String> getMap() {
        Map<String, String> map = cachedMap;
        if (map == null) {
            synchronized (lock) {
                map = cachedMap;
                if (map == null) {
                    map = queryMap();
                    cachedMap = map;
                }
            }
        }
        return map != null ? map : Collections.emptyMap();
    }

    @Override
    public final Object get(String key) {
        return getMap().get(key);
    }
}
