package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the GoogleApiClient's state manager: holds the current connection state, runs
 * the states' tasks on the client's looper and reports connection changes to the callbacks.
 */
public class ApiClientImpl {
    public final ClientState clientState = new ClientState(this);
    public final ClientState state = clientState;
    public final Map<Listeners.ApiKey, Listeners.Listener> clients = clientState.clients;
    public final Map<Listeners.ApiKey, ConnectionResult> failedConnections = new HashMap<>();
    public final Callbacks callbacks;
    public final Handler handler;
    public ConnectionState currentState = new NotConnectedGoogleApiClient(this);
    public ConnectionResult lastResult;

    public ApiClientImpl(Looper looper, Callbacks callbacks) {
        this.handler = new Handler(looper);
        this.callbacks = callbacks;
    }

    /** Runs the task on the looper if its state is still the current one then. */
    public void execute(BaseTask task) {
        handler.post(() -> {
            if (task.scheduler == currentState) {
                task.execute();
            }
        });
    }

    /** Leaves the connected state: back to not connected, with the result that ended it. */
    public void handleConnectionResult(ConnectionResult result) {
        lastResult = result;
        currentState = new NotConnectedGoogleApiClient(this);
    }

    public void disconnectClients() {
        failedConnections.clear();
        clientState.resultTracker.release();
    }

    /** The client's owner hears of connection changes here. */
    public interface Callbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause, boolean pending);
    }
}
