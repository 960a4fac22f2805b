package unnamed;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's per-activity helper (interstitials). No ad service is reached here:
 * it takes the requests the app makes and shows nothing.
 */
public class ActivityHelper {

    public interface Provider {
        ActivityHelper getHelper();
    }

    private final Activity activity;
    private boolean initialized;

    public ActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void init() {
        initialized = true;
    }

    public void show(PendingRequest request, int adType) {
        Logger2.log("ActivityHelper", "No ad shown (type " + adType + ") in " + activity.getLocalClassName()
                + (initialized ? "" : " before init"));
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
        initialized = false;
    }
}
