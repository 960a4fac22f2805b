package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers when the server last answered with its live top offers loaded.
 */
public class LiveOffersManager {

    public static final String PREFS = "live_offers";
    public static final String KEY_LOADED_AT = "live_offers_loaded_at";

    public static LiveOffersManager instance;

    public SharedPreferences prefs;

    public LiveOffersManager(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized LiveOffersManager getInstance(Context context) {
        if (instance == null)
            instance = new LiveOffersManager(context.getApplicationContext());
        return instance;
    }

    public void onLiveOffersLoaded() {
        prefs.edit().putLong(KEY_LOADED_AT, System.currentTimeMillis()).apply();
    }
}
