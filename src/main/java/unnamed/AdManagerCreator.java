/*
 * Binder interface that creates an ad manager for an ad unit, size and client version, returning
 * it as an IBinder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzjn;

public interface AdManagerCreator extends IInterface {
  IBinder createAdManager(BinderProxy wrappedObject, zzjn adSize, String adUnitId, ClientVersionInfo versionInfo, int client,
                          int canaryClient) throws RemoteException;
}
