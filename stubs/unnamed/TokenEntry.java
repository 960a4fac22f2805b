package unnamed;

/**
 * Stands in for the Firebase installations persisted entry, as far as the token expiry check
 * reads it: the auth token, when it was made and how long it lives.
 */
public interface TokenEntry {
    String getToken();

    long getTimestampSeconds();

    long getTtlSeconds();
}
