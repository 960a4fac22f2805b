package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaef;

/**
 * Stands in for the Google Mobile Ads IAdRequestService AIDL interface: fetches an ad response,
 * delivered later to the callback.
 */
public interface AdRequestService extends IInterface {
    void fetch(zzaef request, ServiceCallback callback) throws RemoteException;
}
