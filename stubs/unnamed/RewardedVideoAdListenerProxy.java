package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IRewardedVideoAdListener proxy: each event is a call over
 * the binder with the stub's code.
 */
public final class RewardedVideoAdListenerProxy extends BaseProxy implements RewardedVideoAdListener {
    public RewardedVideoAdListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener");
    }

    private void call(int code) throws RemoteException {
        transact(code, obtainParcel()).recycle();
    }

    @Override
    public void onRewardedVideoAdLoaded() throws RemoteException {
        call(1);
    }

    @Override
    public void onRewardedVideoAdOpened() throws RemoteException {
        call(2);
    }

    @Override
    public void onRewardedVideoStarted() throws RemoteException {
        call(3);
    }

    @Override
    public void onRewardedVideoAdClosed() throws RemoteException {
        call(4);
    }

    @Override
    public void onRewarded(RemoteRewardItem rewardItem) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelUtil.writeStrongInterface(parcel, rewardItem);
        transact(5, parcel).recycle();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() throws RemoteException {
        call(6);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeInt(errorCode);
        transact(7, parcel).recycle();
    }

    @Override
    public void onRewardedVideoCompleted() throws RemoteException {
        call(8);
    }
}
