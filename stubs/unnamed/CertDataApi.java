package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stands in for the Play services ICertData AIDL interface.
 */
public interface CertDataApi extends IInterface {
    BinderProxy getCertificate() throws RemoteException;

    int getCertificateSize() throws RemoteException;
}
