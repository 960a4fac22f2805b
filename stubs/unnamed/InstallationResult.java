package unnamed;

/**
 * Stands in for the Firebase installations backend response (remote InstallationResponse): its
 * values, their response code and the builder that makes one.
 */
public abstract class InstallationResult {
    public enum ResponseCode {
        OK,
        BAD_CONFIG
    }

    public abstract String getUri();

    public abstract String getFid();

    public abstract String getRefreshToken();

    public abstract UsageReport getAuthToken();

    public abstract ResponseCode getResponseCode();

    public abstract static class ResultBuilder {
        public abstract ResultBuilder setUri(String uri);

        public abstract ResultBuilder setFid(String fid);

        public abstract ResultBuilder setRefreshToken(String refreshToken);

        public abstract ResultBuilder setAuthToken(UsageReport authToken);

        public abstract ResultBuilder setResponseCode(ResponseCode responseCode);

        public abstract InstallationResult build();
    }
}
