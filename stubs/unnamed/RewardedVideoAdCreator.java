package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IRewardedVideoAdCreator AIDL interface.
 */
public interface RewardedVideoAdCreator extends IInterface {
    IBinder createRewardedVideoAd(BinderProxy contextWrapper, AdRequestConfig adRequestParcel, int clientVersion) throws RemoteException;
}
