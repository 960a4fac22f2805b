package io.adjoe.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the adjoe SDK preference store (one shared preferences file), under the short
 * member names its callers use: a(..) reads, b(..) reads text, and the editor a puts, removes and
 * applies.
 */
public class SharedPreferencesProvider {
    public static final String FILE = "adjoe";

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** All stored values as text. */
    public static Map<String, String> a(Context context) {
        Map<String, String> all = new HashMap<>();
        for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            all.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return all;
    }

    public static String b(Context context, String key, String fallback) {
        return prefs(context).getString(key, fallback);
    }

    public static int a(Context context, String key, int fallback) {
        return prefs(context).getInt(key, fallback);
    }

    public static long a(Context context, String key, long fallback) {
        return prefs(context).getLong(key, fallback);
    }

    public static float a(Context context, String key, float fallback) {
        return prefs(context).getFloat(key, fallback);
    }

    public static boolean a(Context context, String key, boolean fallback) {
        return prefs(context).getBoolean(key, fallback);
    }

    public static a a() {
        return new a();
    }

    /** Collects changes and writes them together. */
    public static class a {
        final Map<String, Object> puts = new HashMap<>();
        final Set<String> removals = new HashSet<>();

        public a a(String key) {
            removals.add(key);
            return this;
        }

        public a a(String key, int value) {
            puts.put(key, value);
            return this;
        }

        public a a(String key, long value) {
            puts.put(key, value);
            return this;
        }

        public a a(String key, float value) {
            puts.put(key, value);
            return this;
        }

        public a a(String key, double value) {
            puts.put(key, (float) value);
            return this;
        }

        public a a(String key, String value) {
            puts.put(key, value);
            return this;
        }

        public a a(String key, boolean value) {
            puts.put(key, value);
            return this;
        }

        public void a(Context context) {
            SharedPreferences.Editor editor = prefs(context).edit();
            for (String key : removals) {
                editor.remove(key);
            }
            for (Map.Entry<String, Object> e : puts.entrySet()) {
                Object v = e.getValue();
                if (v instanceof Integer) {
                    editor.putInt(e.getKey(), (Integer) v);
                } else if (v instanceof Long) {
                    editor.putLong(e.getKey(), (Long) v);
                } else if (v instanceof Float) {
                    editor.putFloat(e.getKey(), (Float) v);
                } else if (v instanceof Boolean) {
                    editor.putBoolean(e.getKey(), (Boolean) v);
                } else {
                    editor.putString(e.getKey(), (String) v);
                }
            }
            editor.apply();
        }
    }
}
