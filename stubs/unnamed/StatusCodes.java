package unnamed;

import com.google.android.gms.common.api.Status;

/**
 * Stands in for the GoogleApiManager statuses: the failure given to calls that need a signed-in
 * user, and the Api type feature checks take.
 */
public final class StatusCodes {
    public static final Status FAILURE = new Status(4, "The user must be signed in to make this API call.");

    /** An API, as feature checks name it. */
    public static class Api<O> extends Listeners<O> {
        public Api(String name) {
            super(name);
        }
    }
}
