package unnamed;

import android.app.Activity;

/**
 * The screen in front, for the dialogs that replies from the server open. The same state as
 * AppForegroundTracker's, which the main screen reports to.
 */
public final class ActivityLifecycleHelper {

    private ActivityLifecycleHelper() {
    }

    public static void attach(Activity activity) {
        AppForegroundTracker.onResumed(activity);
    }

    public static void detach(Activity activity) {
        AppForegroundTracker.onPaused(activity);
    }

    public static synchronized Activity getCurrentActivity() {
        AppForegroundTracker tracker = AppForegroundTracker.getInstance();
        return tracker.resumedActivity != null ? tracker.resumedActivity.get() : null;
    }
}
