package unnamed;

import android.util.Log;

/**
 * Stands in for the Google Mobile Ads debug log.
 */
public final class DebugLog {

    public static void log(String message) {
        Log.d("Ads", message);
    }
}
