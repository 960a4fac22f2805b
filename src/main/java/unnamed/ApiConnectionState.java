/*
 * Handles API requests while the client counts as connected, and decides when a connect attempt
 * may finish. executeRequest sends each request to the registered client for its API key. The
 * shared pending flag is set by tryConnect while the client state still has work, and cleared by
 * completePending or retryConnect. Until it is cleared, further connect attempts do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class ApiConnectionState implements ConnectionState {

    public final ApiClientImpl client;
    public boolean pending;

    public ApiConnectionState(ApiClientImpl client) {
        this.pending = false;
        this.client = client;
    }

    @Override
    public final <A extends Listeners.ClientBase, T extends ApiOperation<? extends ApiResult, A>> T executeRequest(T request) {
        try {
            // Tracking comes before the lookup, so requests that end with a failed status are
            // tracked too.
            client.clientState.resultTracker.track(request);
            ClientState state = client.clientState;
            Listeners.ApiKey apiKey = request.getApiKey();
            Listeners.Listener listener = state.clients.get(apiKey);
            Preconditions2.checkNotNull(listener, "Appropriate Api was not requested.");

            // A disconnected client whose key is among the failed connections gets status code 17
            // instead of running; a disconnected client without such an entry still runs the
            // request.
            if (!listener.isConnected() && client.failedConnections.containsKey(request.getApiKey())) {
                request.setFailedResult(new Status(17));
            } else {
                // Providers are unwrapped so the operation runs against the client they hold, not
                // the provider itself.
                Object target = listener instanceof ClientProvider ? ((ClientProvider) listener).getClient() : listener;
                request.run((A) target);
            }

        } catch (DeadObjectException unused) {
            // The request is not retried here; a ReconnectTask is queued and the same request
            // object is still returned.
            client.execute(new ReconnectTask(this, this));
        }
        return request;

    }

    @Override
    public final <A extends Listeners.ClientBase, R extends ApiResult, T extends ApiOperation<R, A>> T enqueue(T request) {
        return executeRequest(request);
    }

    /**
     * Acts only while an attempt is pending; after releasing the tracker it calls tryConnect
     * again, which sets pending anew if work remains.
     */
    public final void completePending() {
        if (pending) {
            pending = false;
            client.clientState.resultTracker.release();
            tryConnect();
        }
    }

    @Override
    public final void retryConnect() {
        if (pending) {
            pending = false;
            client.execute(new ProfileResetTask(this, this));
        }
    }

    @Override
    public final boolean tryConnect() {
        if (pending) {
            return false;
        }
        // While work is outstanding, listeners are told once, and later calls return false until
        // pending is cleared.
        if (client.clientState.hasPendingWork()) {
            pending = true;
            for (ConnectionListener listener : client.clientState.listeners) {
                listener.onPending();
            }
            return false;
        }
        // Only this path finishes a connect attempt, passing a null result, and returns true.
        client.handleConnectionResult((ConnectionResult) null);
        return true;
    }

    @Override
    public final void onConnectionSuccess(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int errCode) {
        client.handleConnectionResult((ConnectionResult) null);
        // The result is handled before the callback, which is also told whether an attempt was
        // pending.
        client.callbacks.onConnectionSuspended(errCode, pending);

    }

    @Override
    public final void onConnectionFailed(ConnectionResult err, Listeners<?> api, boolean profile) {
    }

    @Override
    public final void onReconnecting() {
    }

    public static ApiClientImpl getClient(ApiConnectionState state) {
        return state.client;
    }

}
