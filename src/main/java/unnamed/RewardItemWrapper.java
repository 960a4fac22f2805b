/*
 * Presents a RemoteRewardItem as a RewardItem, forwarding the amount and type across the remote
 * interface. A null delegate or a RemoteException yields 0 for the amount and null for the type,
 * and a RemoteException is also logged.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.reward.RewardItem;

@KeepAnnotation
public final class RewardItemWrapper implements RewardItem {

    public final RemoteRewardItem delegate;

    public RewardItemWrapper(RemoteRewardItem remoteRewardItem) {
        this.delegate = remoteRewardItem;
    }

    @Override
    public final int getAmount() {
        RemoteRewardItem remoteRewardItem = this.delegate;
        // A null delegate is allowed and reads as an empty reward.
        if (remoteRewardItem == null) {
            return 0;
        }
        try {
            return remoteRewardItem.getAmount();
        } catch (RemoteException e) {
            AdLog.logFailure("Could not forward getAmount to RewardItem", e);
            return 0;
        }
    }

    @Override
    public final String getType() {
        RemoteRewardItem remoteRewardItem = this.delegate;
        if (remoteRewardItem == null) {
            return null;
        }
        try {
            return remoteRewardItem.getType();
        } catch (RemoteException e) {
            AdLog.logFailure("Could not forward getType to RewardItem", e);
            return null;
        }
    }
}
