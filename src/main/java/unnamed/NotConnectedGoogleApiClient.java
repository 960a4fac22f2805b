/*
 * Handles the client's not-yet-connected state. Direct execution is refused, while enqueued
 * operations are parked in the manager's shared pending list for a later state to run.
 * Reconnecting disconnects every registered client and empties the unsatisfied set; retry
 * delegates to the manager. The connection callbacks do nothing, and tryConnect always reports
 * true.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;

/**
 * A state of the GoogleApiClient in which it is not connected yet.
 */
public final class NotConnectedGoogleApiClient implements ConnectionState {
  public final ApiClientImpl manager;

  public NotConnectedGoogleApiClient(ApiClientImpl manager) {
    this.manager = manager;
  }

  @Override
  public final <A extends Listeners.ClientBase, T extends ApiOperation<? extends ApiResult, A>> T
      executeRequest(T operation) {
    // Running an operation immediately needs a connection, so this always throws.
    throw new IllegalStateException("GoogleApiClient is not connected yet.");
  }

  @Override
  public final <A extends Listeners.ClientBase, R extends ApiResult, T extends ApiOperation<R, A>> T
      enqueue(T operation) {
    // The list lives in the manager's shared state, so the operation outlives this state object;
    // it is returned unchanged.
    manager.state.pendingOperations.add(operation);
    return operation;
  }

  @Override
  public final void onReconnecting() {
    // Disconnects every registered client, then resets the unsatisfied set to empty.
    for (Listeners.Listener client : manager.clients.values()) {
      client.disconnect();
    }
    manager.state.unsatisfied = Collections.emptySet();
  }

  @Override
  public final void retryConnect() {
    // The manager's own disconnect routine does all the work here.
    manager.disconnectClients();
  }

  @Override
  public final void onConnectionSuccess(Bundle connectionHint) {

  }

  @Override
  public final void onConnectionSuspended(int cause) {}

  @Override
  public final void onConnectionFailed(ConnectionResult result,
      Listeners<?> listeners, boolean value) {}

  @Override
  public final boolean tryConnect() {
    // Unconditional: this state never blocks a connection attempt.
    return true;
  }

}
