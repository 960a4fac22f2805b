package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Knows whether a screen of the app is in front: every BaseActivity reports onResumed/onPaused.
 * Push notifications go to the in-app banner while it is, else to the system tray.
 */
public class AppForegroundTracker {

    public static final AppForegroundTracker instance = new AppForegroundTracker();

    public WeakReference<Activity> resumedActivity;

    public static AppForegroundTracker getInstance() {
        return instance;
    }

    public static synchronized void onResumed(Activity activity) {
        instance.resumedActivity = new WeakReference<>(activity);
    }

    public static synchronized void onPaused(Activity activity) {
        if (instance.resumedActivity != null && instance.resumedActivity.get() == activity) {
            instance.resumedActivity = null;
        }
    }

    public synchronized boolean isInForeground() {
        return resumedActivity != null && resumedActivity.get() != null;
    }
}
