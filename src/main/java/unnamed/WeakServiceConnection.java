/*
 * Forwards service connect and disconnect callbacks to a ConnectionCallback held only through a
 * weak reference, so this connection does not keep the callback reachable. Once the callback has
 * been garbage collected, both notifications are silently dropped.
 */
package unnamed;

import android.content.ComponentName;

import java.lang.ref.WeakReference;

public final class WeakServiceConnection extends ServiceConnectionAdapter {
    public WeakReference<ConnectionCallback> callbackRef;

    public WeakServiceConnection(ConnectionCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void onServiceConnected(ComponentName name, ServiceBinder binder) {
        ConnectionCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onConnected(binder);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ConnectionCallback callback = callbackRef.get();
        if (callback != null) {
            callback.onDisconnected();
        }
    }
}
