package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IRewardItem proxy: asks the remote reward item.
 */
public final class RewardItemProxy extends BaseProxy implements RemoteRewardItem {
    public RewardItemProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.reward.client.IRewardItem");
    }

    @Override
    public String getType() throws RemoteException {
        Parcel reply = transact(1, obtainParcel());
        String type = reply.readString();
        reply.recycle();
        return type;
    }

    @Override
    public int getAmount() throws RemoteException {
        Parcel reply = transact(2, obtainParcel());
        int amount = reply.readInt();
        reply.recycle();
        return amount;
    }
}
