/*
 * Runnable that reports a failed connection to the holder's listener, passing a ConnectionResult
 * built with code 4.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionErrorTask implements Runnable {
    public final ConnectionHolder client;

    public ConnectionErrorTask(ConnectionHolder client) {
        this.client = client;
    }

    @Override
    public final void run() {
        ConnectionHolder.getListener(client).onConnectionFailed(new ConnectionResult(4));
    }
}
