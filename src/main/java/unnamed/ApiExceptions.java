package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

/**
 * Utilities for handling ApiException.
 */
public class ApiExceptions {

    /**
     * Returns a {@link ResolvableApiException} for the status when {@link Status#hasResolution()} is true,
     * else an {@link ApiException} for it.
     *
     * @param status the given status
     */
    public static ApiException toApiException(Status status) {
        // Callers can use instanceof on the result to tell which statuses got the resolvable
        // subtype.
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        } else {
            return new ApiException(status);
        }
    }
}
