/*
 * Binder stub for the rewarded-video listener interface. Incoming transactions are decoded by code
 * and dispatched to listener callbacks that subclasses implement. asInterface turns an IBinder
 * into a listener: it returns null for null, returns the local object when one is registered under
 * the descriptor, and otherwise returns a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RewardedVideoListenerStub extends BinderBase implements RewardedVideoAdListener {
    public RewardedVideoListenerStub() {
        super("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener");
    }

    public static RewardedVideoAdListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener");
        if (queryLocalInterface instanceof RewardedVideoAdListener) {
            return (RewardedVideoAdListener) queryLocalInterface;
        }
        return new RewardedVideoAdListenerProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes 1 to 8 each map to one callback. Unknown codes return false without writing a
        // reply.
        switch (code) {
            case 1:
                onRewardedVideoAdLoaded();
                break;
            case 2:
                onRewardedVideoAdOpened();
                break;
            case 3:
                onRewardedVideoStarted();
                break;
            case 4:
                onRewardedVideoAdClosed();
                break;
            case 5:
                RemoteRewardItem rewardItem;
                // Code 5 carries the reward item as a binder. It is resolved the same way as
                // asInterface: to the local object, a proxy, or null when no binder was sent.
                IBinder readStrongBinder = data.readStrongBinder();
                if (readStrongBinder == null) {
                    rewardItem = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.reward.client.IRewardItem");
                    if (queryLocalInterface instanceof RemoteRewardItem) {
                        rewardItem = (RemoteRewardItem) queryLocalInterface;
                    } else {
                        rewardItem = new RewardItemProxy(readStrongBinder);
                    }
                }
                onRewarded(rewardItem);
                break;
            case 6:
                onRewardedVideoAdLeftApplication();
                break;
            case 7:
                // Code 7 carries an int error code read from the parcel.
                onRewardedVideoAdFailedToLoad(data.readInt());
                break;
            case 8:
                onRewardedVideoCompleted();
                break;
            default:
                return false;
        }
        // Writing no exception tells the caller the transaction succeeded.
        reply.writeNoException();
        return true;
    }
}
