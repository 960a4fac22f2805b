package unnamed;

import android.content.Context;

import io.adjoe.protection.AdjoeProtectionException;

/** Stands in for the adjoe protection step that goes on with init once the advertising id is known. */
public class DeviceCallback {
    public final Context context;

    public DeviceCallback(Context context) {
        this.context = context;
    }

    public void onAdvertisingId(String advertisingId) {
        try {
            AdjoeProtection.setAdvertisingId(advertisingId);
            AdjoeProtection.client.registerChallenge(new ChallengeCallback(context, advertisingId));
        } catch (Exception e) {
            if (AdjoeProtection.getInitCallback() != null) {
                AdjoeProtection.getInitCallback().onError(new AdjoeProtectionException("Prepare advertisingId error", e));
            }
            AdjoeProtection.resetInitializing();
        }
    }
}
