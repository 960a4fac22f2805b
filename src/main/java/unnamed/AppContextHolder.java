package unnamed;

import android.content.Context;

/**
 * Holds the application context for the classes that have none at hand (AppPrefs, ApiClient, ...).
 */
public final class AppContextHolder {

    private static Context context;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
