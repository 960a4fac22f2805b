package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.melrolor.rewardscore.models.NativeOffer;

import java.util.HashSet;

/**
 * Impressions of native offer rows: each offer is counted once per session, and the ids are sent
 * together (offers/track) a few seconds after the first one of a batch.
 */
public class NativeOfferTracker {

    public static final long SEND_DELAY_MS = 5000L;

    public static final HashSet<String> sentIds = new HashSet<>();
    public static final HashSet<String> pendingIds = new HashSet<>();
    public static Handler handler;

    public static synchronized void track(NativeOffer offer) {
        if (offer == null || offer.getId() == null || sentIds.contains(offer.getId()))
            return;
        boolean firstOfBatch = pendingIds.isEmpty();
        pendingIds.add(offer.getId());
        sentIds.add(offer.getId());
        if (firstOfBatch) {
            if (handler == null)
                handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flush();
                }
            }, SEND_DELAY_MS);
        }
    }

    public static synchronized void flush() {
        if (pendingIds.isEmpty())
            return;
        HashSet<String> batch = new HashSet<>(pendingIds);
        pendingIds.clear();
        ApiClient.getInstance().trackImpressions(batch);
    }
}
