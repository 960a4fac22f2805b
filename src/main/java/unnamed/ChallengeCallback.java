/*
 * Handles the reply to a registration challenge request. It reads the numeric challenge and passes
 * its string form, with a fresh ChallengeExtras, to DeviceUtils.a. The result and the extras value
 * go into an AccountInfo, which is handed to AdjoeProtection.createAccount. Any failure on either
 * path is reported to the init callback, if one is set, and the initializing state is reset.
 */
package unnamed;

import android.content.Context;

import io.adjoe.protection.AdjoeProtectionException;
import io.adjoe.protection.DeviceUtils;

import org.json.JSONObject;

public final class ChallengeCallback extends ApiClient2.JsonCallback {
    public final Context context;
    public final String appId;

    public ChallengeCallback(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public final void onSuccess(JSONObject response) {

        try {
            // getLong throws JSONException when "challenge" is missing or not numeric, which leads
            // to the error path below.
            final Long challenge = response.getLong("challenge");
            final ChallengeExtras extras = new ChallengeExtras();
            final String hash = DeviceUtils.a(this.context, String.valueOf(challenge), extras);

            AccountInfo accountInfo = new AccountInfo(challenge, hash, extras.value);
            AdjoeProtection.createAccount(this.context, this.appId, accountInfo);
        } catch (Exception ex) {
            if (AdjoeProtection.getInitCallback() != null) {
                AdjoeProtection.getInitCallback().onError(new AdjoeProtectionException("Prepare create error", ex));
            }
            // The reset runs even when no init callback is registered, so a later initialization
            // can start again.
            AdjoeProtection.resetInitializing();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        if (AdjoeProtection.getInitCallback() != null) {
            AdjoeProtection.getInitCallback().onError(new AdjoeProtectionException("Could not get register challenge", e));
        }
        AdjoeProtection.resetInitializing();
    }

}
