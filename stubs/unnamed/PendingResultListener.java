package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * Stands in for the pending-results registry's listener: a result that ended leaves the registry.
 */
public final class PendingResultListener implements PendingResult.StatusListener {
    public final PendingResultRegistry registry;
    public final Object result;

    public PendingResultListener(PendingResultRegistry registry, Object result) {
        this.registry = registry;
        this.result = result;
    }

    @Override
    public void onComplete(Status status) {
        PendingResultRegistry.getPendingResults(registry).remove(result);
    }
}
