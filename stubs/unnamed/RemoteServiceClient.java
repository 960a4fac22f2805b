package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stands in for the Play services GmsClient: binds to the service that answers the start action,
 * keeps its interface while connected and tells the callbacks of the connection's changes.
 */
public abstract class RemoteServiceClient {
    public final Context context;
    public final Looper looper;
    public final int serviceId;
    public final ConnectionCallbacks connectionCallbacks;
    public final ConnectionFailedListener connectionFailedListener;
    public final String realClientName;
    public volatile IInterface service;
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = createServiceInterface(binder);
            if (connectionCallbacks != null) {
                connectionCallbacks.onConnected(null);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            if (connectionCallbacks != null) {
                connectionCallbacks.onConnectionSuspended(1);
            }
        }
    };

    public RemoteServiceClient(Context context, Looper looper, int serviceId, ConnectionCallbacks connectionCallbacks,
                               ConnectionFailedListener connectionFailedListener, String realClientName) {
        this.context = context;
        this.looper = looper;
        this.serviceId = serviceId;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
        this.realClientName = realClientName;
    }

    public abstract String getStartServiceAction();

    public abstract String getServiceDescriptor();

    public abstract IInterface createServiceInterface(IBinder binder);

    /** Binds to the service; without one, the failure listener gets SERVICE_MISSING (1). */
    public void connect() {
        Intent intent = new Intent(getStartServiceAction()).setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE) && connectionFailedListener != null) {
            connectionFailedListener.onConnectionFailed(new ConnectionResult(1));
        }
    }

    public IInterface getConnectedService() throws DeadObjectException {
        IInterface connected = service;
        if (connected == null) {
            throw new DeadObjectException();
        }
        return connected;
    }

    /** Told when the client connects or the connection is lost. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Told when connecting failed. */
    public interface ConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
