/*
 * Caches SharedPreferences contents per file name, one shared instance per name in INSTANCES. get
 * loads the whole file with getAll on first use and serves later keys from that snapshot. Any
 * preference change drops the snapshot, calls ChangeNotifier.notifyChanged and then the registered
 * listeners, so the next get reloads. Names starting "direct_boot:" open device-protected storage;
 * on direct-boot devices other names give null until the user unlocks.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PrefsCache implements StringKeyLookup {

    public static final Map<String, PrefsCache> INSTANCES = new ArrayMap<String, PrefsCache>();

    public final SharedPreferences prefs;
    /**
     * Clearing under lock orders it against a reload in get: a load in progress finishes first and
     * is then dropped, so the next get reads again.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener changeListener = (prefs, key) -> {
        synchronized (this.lock) {
            this.cachedValues = null;
            ChangeNotifier.notifyChanged();
        }

        // Listeners run under the instance monitor, a different lock from the snapshot's, so a
        // listener calling get does not block on it.
        synchronized (this) {
            for (ProviderListener listener : this.listeners) {
                listener.onChange();
            }
        }
    };

    public final Object lock = new Object();
    public final List<ProviderListener> listeners = new ArrayList<ProviderListener>();

    public volatile Map<String, ?> cachedValues;

    public PrefsCache(SharedPreferences prefs) {
        this.prefs = prefs;
        prefs.registerOnSharedPreferenceChangeListener(changeListener);
    }

    /**
     * Unregisters each instance's listener before emptying the map; later getInstance calls build
     * fresh instances.
     */
    public static synchronized void clearAll() {
        for (PrefsCache instance : INSTANCES.values()) {
            instance.prefs.unregisterOnSharedPreferenceChangeListener(instance.changeListener);
        }
        INSTANCES.clear();
    }

    public static PrefsCache getInstance(Context context, String name) {
        // Only devices supporting direct boot check the lock state; there a name without the
        // prefix yields null while locked, since credential-protected storage cannot be read yet.
        if (StorageUtils.supportsDirectBoot() && !name.startsWith("direct_boot:") ? !StorageUtils.isUnlocked(context) : false) {
            return null;
        }

        // Creating inside the class lock means two threads asking for one name get the same
        // instance and only one listener is registered.
        synchronized (PrefsCache.class) {
            PrefsCache instance = INSTANCES.get(name);
            if (instance == null) {
                instance = new PrefsCache(openPrefs(context, name));
                INSTANCES.put(name, instance);
            }
            return instance;
        }
    }

    public static SharedPreferences openPrefs(Context context, String name) {
        // Opening the file may read disk, so StrictMode disk reads are allowed here and the
        // previous policy is restored in finally, even on exceptions.
        StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
        try {
            if (name.startsWith("direct_boot:")) {
                Context targetContext = StorageUtils.supportsDirectBoot()
                    ? context.createDeviceProtectedStorageContext()
                    : context;

                // The prefix is stripped, so "direct_boot:foo" opens file "foo", in
                // device-protected storage when supported and in normal storage otherwise.
                return targetContext.getSharedPreferences(name.substring("direct_boot:".length()), 0);
            }

            return context.getSharedPreferences(name, 0);
        } finally {
            StrictMode.setThreadPolicy(savedPolicy);
        }
    }

    @Override
    public final Object get(String key) {
        // The volatile field is read once outside the lock; only a null snapshot takes the lock,
        // rechecks and calls getAll.
        Map<String, ?> cached = cachedValues;
        if (cached == null) {
            synchronized (lock) {
                cached = cachedValues;
                if (cached == null) {
                    StrictMode.ThreadPolicy savedPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        cached = prefs.getAll();
                        cachedValues = cached;
                    } finally {
                        StrictMode.setThreadPolicy(savedPolicy);
                    }
                }
            }
        }
        return cached != null ? cached.get(key) : null;
    }
}
