package unnamed;

/**
 * Stands in for the Google Mobile Ads client version given when an ad manager is created.
 */
public final class ClientVersionInfo {
    public final int version;

    public ClientVersionInfo(int version) {
        this.version = version;
    }
}
