/*
 * Receiving side of a Binder interface for app events. The stub registers under the
 * IAppEventListener descriptor and turns incoming transactions into onAppEvent calls. asInterface
 * gives callers either the in-process listener or an AppEventListenerProxy that wraps a remote
 * binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppEventListenerStub extends BinderBase implements InternalAppEventListener {
    public AppEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
    }

    public static InternalAppEventListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
        // A binder from the same process returns its own listener, so calls skip parceling; any
        // other binder is wrapped in the proxy.
        return iInterface instanceof InternalAppEventListener ? (InternalAppEventListener) iInterface : new AppEventListenerProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only transaction code 1 is handled; returning false tells Binder the code was not
        // recognized.
        if (code != 1) {
            return false;
        }
        onAppEvent(data.readString(), data.readString());
        reply.writeNoException();
        return true;
    }

}
