package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IAppEventListener AIDL interface.
 */
public interface InternalAppEventListener extends IInterface {
    void onAppEvent(String name, String data) throws RemoteException;
}
