/*
 * Client-side binder proxy that sends a Bundle to the remote referrer service as transaction 1 and
 * returns the Bundle it replies with.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerServiceProxy extends BaseProxy implements InstallReferrerService {
    public InstallReferrerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }

    @Override
    public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = obtainParcel();
        ParcelUtil.writeParcelable(data, bundle);
        Parcel reply = transact(1, data);
        Bundle result = ParcelUtil.readParcelable(reply, Bundle.CREATOR);
        // The reply parcel is recycled only after the Bundle has been read from it.
        reply.recycle();
        return result;
    }
}
