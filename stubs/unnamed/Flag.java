package unnamed;

import android.content.SharedPreferences;

/**
 * Stands in for the Google Mobile Ads flag: a keyed value in the ads flags preferences, its
 * default when not stored.
 */
public class Flag<T> {
    public final String key;
    public final T defaultValue;

    public Flag(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public T readFrom(SharedPreferences preferences) {
        Object stored = preferences.getAll().get(key);
        return defaultValue == null || defaultValue.getClass().isInstance(stored) ? (T) stored : defaultValue;
    }
}
