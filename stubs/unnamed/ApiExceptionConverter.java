package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * Stands in for the PendingResultUtil default converter: a failed status becomes an ApiException
 * (resolvable when it has a resolution).
 */
public final class ApiExceptionConverter implements ResultTasks.ExceptionConverter {
    @Override
    public ApiException toException(Status status) {
        return ApiExceptions.toApiException(status);
    }
}
