/*
 * Abstract hooks that turn one result type into a pending result of another and map statuses.
 */
package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public abstract class ResultTransform<R extends ApiResult, S extends ApiResult> {

    public abstract PendingResult<S> toPendingResult(R r);

    public abstract Status resolveStatus(Status status);

}
