package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stands in for the Play services IObjectWrapper AIDL interface: an object handed across a
 * binder. Stub.asInterface gives the local wrapper, or null for a null or foreign binder.
 */
public interface BinderProxy extends IInterface {

    abstract class Stub extends Binder implements BinderProxy {
        public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static BinderProxy asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof BinderProxy ? (BinderProxy) local : null;
        }
    }
}
