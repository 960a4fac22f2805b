package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzjj;

/**
 * Stands in for the Google Mobile Ads IAdLoader AIDL interface.
 */
public interface AdLoader extends IInterface {
    void loadAd(zzjj request) throws RemoteException;

    String getMediationAdapterClassName() throws RemoteException;

    boolean isLoading() throws RemoteException;

    String getAdapterName() throws RemoteException;

    void loadAds(zzjj request, int count) throws RemoteException;
}
