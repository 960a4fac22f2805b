package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaef;

/**
 * Stands in for the Google Mobile Ads IAdRequestService proxy: sends the fetch with the ad unit
 * and the callback's binder.
 */
public final class AdRequestServiceProxy extends BaseProxy implements AdRequestService {
    public AdRequestServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.request.IAdRequestService");
    }

    @Override
    public void fetch(zzaef request, ServiceCallback callback) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(request.adUnitId);
        parcel.writeStrongBinder(callback);
        transact(1, parcel).recycle();
    }
}
