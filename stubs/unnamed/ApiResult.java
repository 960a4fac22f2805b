package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Stands in for Play services Result: a call's result, carrying its Status.
 */
public interface ApiResult {
    Status getStatus();
}
