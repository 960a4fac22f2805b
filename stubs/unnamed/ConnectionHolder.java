package unnamed;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stands in for the Play services connection holder: the listener told of a failed connection.
 */
public class ConnectionHolder {
    public final FailedListener listener;

    public ConnectionHolder(FailedListener listener) {
        this.listener = listener;
    }

    public static FailedListener getListener(ConnectionHolder holder) {
        return holder.listener;
    }

    /** Told of a failed connection. */
    public interface FailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
