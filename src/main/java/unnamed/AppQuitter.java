package unnamed;

import android.app.Activity;

/**
 * Leaves the app: finishes the screen in front.
 */
public final class AppQuitter {

    private AppQuitter() {
    }

    public static void quit() {
        Activity activity = ErrorDialogs.getCurrentActivity();
        if (activity != null) {
            activity.finishAffinity();
        }
    }
}
