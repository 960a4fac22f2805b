/*
 * Runnable that tells the listener kept in an AdFailedListenerHolder that an ad failed to load,
 * passing code 1. If the holder has no listener, nothing happens; a RemoteException from the call
 * is logged, not thrown.
 */
package unnamed;

import android.os.RemoteException;

public final class AdFailedNotifier implements Runnable {
    public final AdFailedListenerHolder listener;

    public AdFailedNotifier(AdFailedListenerHolder adFailedListenerHolder) {
        this.listener = adFailedListenerHolder;
    }

    @Override
    public final void run() {
        if (AdFailedListenerHolder.getListener(this.listener) != null) {
            try {
                AdFailedListenerHolder.getListener(this.listener).onAdFailedToLoad(1);
            } catch (RemoteException e) {
                AdLog.logFailure("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
