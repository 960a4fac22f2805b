package unnamed;

import android.content.Context;

/** Stands in for the AdscendMedia SDK store of transaction ids already reported (shared preferences). */
public class TransactionStore {
    public static final String PREFS = "adscend_transactions";

    public static String get(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
