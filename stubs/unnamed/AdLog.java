package unnamed;

import android.util.Log;

/**
 * Stands in for the Google Mobile Ads client log: messages and failures under the "Ads" tag.
 */
public final class AdLog {

    public static void logMessage(String message) {
        Log.i("Ads", message);
    }

    public static void logFailure(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}
