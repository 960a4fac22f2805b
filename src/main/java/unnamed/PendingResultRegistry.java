/*
 * Tracks in-flight pending results and tasks in weak, synchronized maps, with a flag per entry, so
 * they can be failed with a status. Each entry gets a listener at registration that receives the
 * registry and the entry. failPending snapshots both maps and fails every entry, or only the
 * flagged ones.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    /**
     * Weak keys let an otherwise unreferenced result drop out without explicit removal.
     * synchronizedMap guards single calls but not iteration.
     */
    public final Map<BasePendingResult<?>, Boolean> pendingResults =
            Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<ApiTask<?>, Boolean> pendingTasks =
            Collections.synchronizedMap(new WeakHashMap<>());

    public final void registerResult(BasePendingResult<? extends ApiResult> result, boolean flagged) {
        this.pendingResults.put(result, flagged);
        result.addStatusListener(new PendingResultListener(this, result));
    }

    /**
     * Fails only entries registered with flagged true.
     */
    public final void cancelCancellable() {
        failPending(false, StatusCodes.FAILURE);
    }

    /**
     * Fails every entry, whatever its flag.
     */
    public final void cancelAll() {
        failPending(true, ResultCodes.FAILURE);
    }

    public static Map getPendingTasks(PendingResultRegistry registry) {
        return registry.pendingTasks;
    }

    public final <TResult> void registerTask(ApiTask<TResult> task, boolean flagged) {
        this.pendingTasks.put(task, flagged);
        task.getTask().addOnCompleteListener(new PendingTaskListener(this, task));
    }

    public final boolean hasPending() {
        return !this.pendingResults.isEmpty() || !this.pendingTasks.isEmpty();
    }

    // Fails every pending entry, or only the flagged ones when failAll is false.
    public final void failPending(boolean failAll, Status status) {
        Map<BasePendingResult<?>, Boolean> resultsCopy;
        // Copying under the map's own lock gives a stable snapshot, so entries can be failed
        // outside the lock while other calls change the maps.
        synchronized (this.pendingResults) {
            resultsCopy = new HashMap<>(this.pendingResults);
        }
        Map<ApiTask<?>, Boolean> tasksCopy;
        synchronized (this.pendingTasks) {
            tasksCopy = new HashMap<>(this.pendingTasks);
        }
        for (Map.Entry<BasePendingResult<?>, Boolean> entry : resultsCopy.entrySet()) {
            if (failAll || entry.getValue()) {
                entry.getKey().forceFailureUnlessReady(status);
            }
        }
        for (Map.Entry<ApiTask<?>, Boolean> entry2 : tasksCopy.entrySet()) {
            if (failAll || entry2.getValue()) {
                entry2.getKey().setException(new ApiException(status));
            }
        }
    }

    public static Map getPendingResults(PendingResultRegistry registry) {
        return registry.pendingResults;
    }
}
