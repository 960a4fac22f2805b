package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IRewardItem AIDL interface.
 */
public interface RemoteRewardItem extends IInterface {
    String getType() throws RemoteException;

    int getAmount() throws RemoteException;
}
