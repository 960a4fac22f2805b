package unnamed;

import android.content.Context;

import io.adjoe.protection.AdjoeProtectionException;

import org.json.JSONObject;

/**
 * Stands in for the adjoe protection callback of the account create/update call: keeps the
 * account uuid, marks the account created and finishes init.
 */
public class CreateAccountCallback extends ApiClient2.JsonCallback {
    public final Context context;

    public CreateAccountCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(JSONObject json) {
        String uuid = json.optString("uuid", null);
        if (uuid != null) {
            context.getSharedPreferences("adjoe-protection", Context.MODE_PRIVATE).edit().putString("uuid", uuid).apply();
        }
        onSuccess();
    }

    @Override
    public void onSuccess() {
        context.getSharedPreferences("adjoe-protection", Context.MODE_PRIVATE).edit()
                .putBoolean("create-finished", true).apply();
        AdjoeProtection.markInitialized(context);
        if (AdjoeProtection.getInitCallback() != null) {
            AdjoeProtection.getInitCallback().onFinished();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        if (AdjoeProtection.getInitCallback() != null) {
            AdjoeProtection.getInitCallback().onError(new AdjoeProtectionException("create account error", exception));
        }
        AdjoeProtection.resetInitializing();
    }
}
