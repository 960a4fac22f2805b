package unnamed;

import android.app.Activity;
import android.content.Context;

import com.melrolor.rewardscore.models.Error;

/**
 * What the app does with the server's special and informational error codes: 215 asks to move
 * the account to this device; other special replies lock the user for a while; info codes are
 * shown as a message.
 */
public final class ErrorActions {

    public static final int CODE_CHANGE_DEVICE = 215;

    private ErrorActions() {
    }

    public static void handleSpecialCode(Context context, Error error) {
        Activity activity = ActivityLifecycleHelper.getCurrentActivity();
        if (error.getCode() == CODE_CHANGE_DEVICE) {
            if (activity != null) {
                ErrorDialogs.showErrorDialog(activity, error);
            }
        } else {
            AppPrefs.setUserTemporaryLocked(true);
            if (activity != null) {
                ToastHelper.showDialog(activity, error.getMessage(), error.getFriendlyMessage());
            }
        }
    }

    public static void handleInfoCode(Context context, Error error) {
        Activity activity = ActivityLifecycleHelper.getCurrentActivity();
        if (activity != null) {
            ToastHelper.showDialog(activity, error.getMessage(), error.getFriendlyMessage());
        }
    }
}
