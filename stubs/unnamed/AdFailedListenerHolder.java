package unnamed;

import android.os.RemoteException;

/**
 * Stands in for the Google Mobile Ads ad manager part that holds the ad listener to tell of a
 * failed load.
 */
public class AdFailedListenerHolder {
    public Listener listener;

    public static Listener getListener(AdFailedListenerHolder holder) {
        return holder.listener;
    }

    /** The ad listener. */
    public interface Listener {
        void onAdFailedToLoad(int errorCode) throws RemoteException;
    }
}
