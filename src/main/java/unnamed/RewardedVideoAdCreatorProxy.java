/*
 * Client-side Binder proxy that asks a remote IRewardedVideoAdCreator to create a rewarded video
 * ad. It writes a context wrapper, a request config and a fixed int into a parcel, sends
 * transaction 1, and returns the binder read from the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardedVideoAdCreatorProxy extends BaseProxy implements RewardedVideoAdCreator {
    public RewardedVideoAdCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator");
    }

    @Override
    public final IBinder createRewardedVideoAd(BinderProxy contextWrapper, AdRequestConfig adRequestParcel, int bClientJar) throws RemoteException {
        Parcel parcel = this.obtainParcel();
        // The writes follow the order the remote side reads them: interface binder, then
        // parcelable, then int.
        ParcelUtil.writeStrongInterface(parcel, contextWrapper);
        ParcelUtil.writeParcelable(parcel, adRequestParcel);
        parcel.writeInt(12451000);
        // The reply parcel replaces the local reference and is recycled once the binder has been
        // read from it.
        parcel = this.transact(1, parcel);
        IBinder newAdView = parcel.readStrongBinder();
        parcel.recycle();
        return newAdView;
    }
}
