package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad SDKs' start-up (no ad service is reached here): keeps whether ads are
 * started.
 */
public final class SdkInitializer {

    static boolean started;

    private SdkInitializer() {
    }

    public static void init(Activity activity) {
        started = true;
        Logger2.log("SdkInitializer", "Ads started for " + activity.getLocalClassName());
    }

    public static void shutdown() {
        started = false;
    }
}
