package unnamed;

import android.app.Activity;

/**
 * Keeps the activity in front, for the dialogs that replies from the server open.
 */
public final class ActivityLifecycleHelper {

    private static Activity current;

    private ActivityLifecycleHelper() {
    }

    public static void attach(Activity activity) {
        current = activity;
    }

    public static void detach(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    public static Activity getCurrentActivity() {
        return current;
    }
}
