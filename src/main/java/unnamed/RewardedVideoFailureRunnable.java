/*
 * When run, reports load failure code 1 to the rewarded video ad's listener if one is set. A
 * RemoteException from the listener is logged and not rethrown; with no listener, running it does
 * nothing.
 */
package unnamed;

import android.os.RemoteException;

public final class RewardedVideoFailureRunnable implements Runnable {
    public final RewardedVideoAd rewardedVideoAd;

    public RewardedVideoFailureRunnable(RewardedVideoAd ad) {
        this.rewardedVideoAd = ad;
    }

    @Override
    public final void run() {
        RewardedVideoAd rewardedVideoAd = this.rewardedVideoAd;
        if (RewardedVideoAd.getListener(rewardedVideoAd) != null) {
            try {
                RewardedVideoAd.getListener(this.rewardedVideoAd).onRewardedVideoAdFailedToLoad(1);
            } catch (RemoteException remoteException) {
                Logger3.error("Could not notify onRewardedVideoAdFailedToLoad event.", remoteException);
            }
        }
    }
}
