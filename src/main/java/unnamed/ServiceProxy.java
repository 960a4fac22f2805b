/*
 * Client side of a Binder interface. Callers take a parcel from newRequestParcel, which already
 * carries the descriptor token, write their arguments, then pass it to transact with a call code.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceProxy implements IInterface{

    public final IBinder binder;
    public final String descriptor;

    public ServiceProxy(IBinder binder, String descriptor){
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public final Parcel newRequestParcel(){
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public final void transact(int what, Parcel data) throws RemoteException{
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a two-way call that waits for the reply. readException rethrows any
            // exception the remote side wrote, and both parcels are recycled afterwards, so data
            // must not be reused.
            binder.transact(what, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
