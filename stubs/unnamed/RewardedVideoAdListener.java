package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IRewardedVideoAdListener AIDL interface.
 */
public interface RewardedVideoAdListener extends IInterface {
    void onRewardedVideoAdLoaded() throws RemoteException;

    void onRewardedVideoAdOpened() throws RemoteException;

    void onRewardedVideoStarted() throws RemoteException;

    void onRewardedVideoAdClosed() throws RemoteException;

    void onRewarded(RemoteRewardItem rewardItem) throws RemoteException;

    void onRewardedVideoAdLeftApplication() throws RemoteException;

    void onRewardedVideoAdFailedToLoad(int errorCode) throws RemoteException;

    void onRewardedVideoCompleted() throws RemoteException;
}
