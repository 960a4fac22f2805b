package unnamed;

/**
 * Stands in for the Google Mobile Ads response loader: the request waiting for its response,
 * which a timeout aborts and reports as an error to the listener.
 */
public class AdResponseLoader {
    public final Object lock = new Object();
    public final ErrorListener listener;
    public Object pendingRequest;

    public AdResponseLoader(ErrorListener listener) {
        this.listener = listener;
    }

    public static Object getLock(AdResponseLoader loader) {
        return loader.lock;
    }

    public void abort() {
        pendingRequest = null;
    }

    public static void reportError(AdResponseLoader loader, int errorCode, String message) {
        loader.listener.onError(errorCode, message);
    }

    /** Told why loading failed. */
    public interface ErrorListener {
        void onError(int errorCode, String message);
    }
}
