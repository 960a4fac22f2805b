package unnamed;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the measurement SDK's bundle receiver: a call's result is delivered once, and
 * the caller waits for it.
 */
public class CallResultReceiver {
    public final CountDownLatch delivered = new CountDownLatch(1);
    public volatile Bundle result;

    public void deliver(Bundle bundle) {
        result = bundle;
        delivered.countDown();
    }

    /** Waits up to timeoutMillis for the result; null when none came. */
    public Bundle getResult(long timeoutMillis) {
        try {
            delivered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
