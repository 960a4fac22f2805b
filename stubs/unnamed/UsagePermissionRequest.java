package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeUsageManagerCallback;
import io.adjoe.sdk.SharedPreferencesProvider;

/** Stands in for the adjoe SDK request of usage access: opens the system settings for it. */
public class UsagePermissionRequest {
    public final AdjoeUsageManagerCallback callback;

    public UsagePermissionRequest(AdjoeUsageManagerCallback callback) {
        this.callback = callback;
    }

    public void request(Activity activity) {
        if (AdjoeUtils.hasUsageAccess(activity)) {
            callback.onUsagePermissionAccepted();
            return;
        }
        try {
            activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        } catch (Exception e) {
            callback.onUsagePermissionError(new AdjoeException("cannot open the usage access settings", e));
        }
    }

    public static void setPermissionResult(Context context, boolean granted) {
        SharedPreferencesProvider.a().a("usage_permission_granted", granted).a(context);
    }
}
