/*
 * Binder interface for sending an analytics event with its origin, parameters and timestamp.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface AnalyticsService extends IInterface {

    void logEvent(String origin, String eventName, Bundle params, long timestamp) throws RemoteException;

    int getVersion() throws RemoteException;
}
