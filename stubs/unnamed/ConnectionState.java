package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stands in for the GoogleApiClient connection-state interface: what the client does with calls
 * and connection events in one state (not connected, connected).
 */
public interface ConnectionState extends TaskScheduler {

    <A extends Listeners.ClientBase, T extends ApiOperation<? extends ApiResult, A>> T executeRequest(T request);

    <A extends Listeners.ClientBase, R extends ApiResult, T extends ApiOperation<R, A>> T enqueue(T request);

    void retryConnect();

    boolean tryConnect();

    void onConnectionSuccess(Bundle bundle);

    void onConnectionSuspended(int cause);

    void onConnectionFailed(ConnectionResult result, Listeners<?> api, boolean profile);

    void onReconnecting();
}
