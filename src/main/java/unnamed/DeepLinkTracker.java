package unnamed;

/**
 * Log tag of the deep link handling.
 */
public final class DeepLinkTracker {
    public static final String TAG = "DeepLink";

    private DeepLinkTracker() {
    }
}
