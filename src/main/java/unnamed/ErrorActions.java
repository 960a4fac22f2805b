package unnamed;

import android.app.Activity;
import android.content.Context;

import com.melrolor.rewardscore.models.Error;

/**
 * What the app does with the server's special and informational error codes: 215 locks the user
 * for a while; the other special replies (HTTP 300) ask to move the account to this device; info
 * codes are shown as a message.
 */
public final class ErrorActions {

    public static final int CODE_TEMPORARY_LOCK = 215;

    private ErrorActions() {
    }

    public static void handleSpecialCode(Context context, Error error) {
        Activity activity = ActivityLifecycleHelper.getCurrentActivity();
        if (error.getCode() == CODE_TEMPORARY_LOCK) {
            AppPrefs.setUserTemporaryLocked(true);
            if (activity != null) {
                ToastHelper.showDialog(activity, error.getMessage(), error.getFriendlyMessage());
            }
        } else if (activity != null) {
            ErrorDialogs.showErrorDialog(activity, error);
        }
    }

    public static void handleInfoCode(Context context, Error error) {
        Activity activity = ActivityLifecycleHelper.getCurrentActivity();
        if (activity != null) {
            ToastHelper.showDialog(activity, error.getMessage(), error.getFriendlyMessage());
        }
    }
}
