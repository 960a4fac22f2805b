package unnamed;

import android.util.Log;

/**
 * Stands in for the Google Mobile Ads internal log: errors under the "Ads" tag.
 */
public final class Logger3 {

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
