package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Stands in for the Play services result tracker's status for calls dropped with the connection.
 */
public final class ResultCodes {
    public static final Status FAILURE = new Status(8, "The connection to Google Play services was lost");
}
