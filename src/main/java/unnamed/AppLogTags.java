package unnamed;

/**
 * Log tag of the app-wide messages.
 */
public final class AppLogTags {
    public static final String TAG = "RewardsCore";

    private AppLogTags() {
    }
}
