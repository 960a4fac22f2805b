package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads IAppEventListener proxy: sends the event over the binder.
 */
public final class AppEventListenerProxy extends BaseProxy implements InternalAppEventListener {
    public AppEventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public void onAppEvent(String name, String data) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(name);
        parcel.writeString(data);
        transact(1, parcel).recycle();
    }
}
