/*
 * Client-side binder proxy for the ICertData interface: each call sends the parcel from
 * obtainParcel under a fixed transaction code, reads one value from the reply and recycles the
 * reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertDataProxy extends BaseProxy implements CertDataApi {

    public CertDataProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final BinderProxy getCertificate() throws RemoteException {
        // Code 1 answers with a binder, wrapped as a BinderProxy before the reply is recycled.
        Parcel reply = this.transact(1, this.obtainParcel());
        BinderProxy result = BinderProxy.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final int getCertificateSize() throws RemoteException {
        Parcel reply = this.transact(2, this.obtainParcel());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }
}
