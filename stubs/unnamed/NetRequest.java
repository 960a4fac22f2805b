package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.internal.ads.zzae;

/**
 * Stands in for the ads-shaded Volley Request: keeps its event markers and whether its response
 * was delivered, and hands the result to its listener.
 */
public abstract class NetRequest<T> {
    public final List<String> markers = new ArrayList<>();
    public boolean delivered;
    public boolean canceled;

    public synchronized void addMarker(String marker) {
        markers.add(marker);
    }

    public synchronized void markDelivered() {
        delivered = true;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized void cancel() {
        canceled = true;
    }

    public void finish(String marker) {
        addMarker(marker);
    }

    public abstract void deliverResponse(T result);

    public abstract void deliverError(zzae error);
}
