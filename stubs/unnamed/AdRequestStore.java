package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the Google Mobile Ads pending-request store: requests waiting for their result,
 * by id; a result ends its request.
 */
public final class AdRequestStore {
    public static final AdRequestStore INSTANCE = new AdRequestStore();

    public final Map<String, ResponseFuture<Object>> pending = new HashMap<>();

    public static AdRequestStore getInstance() {
        return INSTANCE;
    }

    public synchronized ResponseFuture<Object> add(String requestId) {
        ResponseFuture<Object> future = new ResponseFuture<>();
        pending.put(requestId, future);
        return future;
    }

    public synchronized ResponseFuture<Object> remove(String requestId) {
        return pending.remove(requestId);
    }

    public static void handleResult(Result result) {
        ResponseFuture<Object> future = INSTANCE.remove(result.requestId);
        if (future != null) {
            future.set(result.value);
        }
    }
}
