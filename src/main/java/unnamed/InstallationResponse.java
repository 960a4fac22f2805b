/*
 * Value type holding the five parts of an installation result in final fields: URI, FID, refresh
 * token, auth token and response code. Equality and hashing both treat nulls as ordinary values.
 * The nested builder collects the same five fields through chained setters and copies them into a
 * new instance on build().
 */
package unnamed;

public final class InstallationResponse extends InstallationResult {
    /** Installation URI. */
    public final String uri;

    /** Installation ID (FID). */
    public final String fid;

    /** Refresh token. */
    public final String refreshToken;

    /** Auth token. */
    public final UsageReport authToken;

    /** Response code. */
    public final ResponseCode responseCode;

    @Override
    public UsageReport getAuthToken() {
        return authToken;
    }

    @Override
    public String getFid() {
        return fid;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public ResponseCode getResponseCode() {
        return responseCode;
    }

    @Override
    public String getUri() {
        return uri;
    }

    /**
     * Identity is checked first, so comparing an object with itself skips the field-by-field work.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other side is read through the InstallationResult getters rather than its fields, so
        // values from any InstallationResult implementation are compared; two nulls in the same
        // position count as equal.
        if (o instanceof InstallationResult) {
            InstallationResult that = (InstallationResult) o;
            return
                    (uri == null ? that.getUri() == null : uri.equals(that.getUri()))
                            && (fid == null ? that.getFid() == null : fid.equals(that.getFid()))
                            && (refreshToken == null
                            ? that.getRefreshToken() == null
                            : refreshToken.equals(that.getRefreshToken()))
                            && (authToken == null
                            ? that.getAuthToken() == null
                            : authToken.equals(that.getAuthToken()))
                            && (responseCode == null
                            ? that.getResponseCode() == null
                            : responseCode.equals(that.getResponseCode()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in, in a fixed order, by multiplying by 1000003 and XOR-ing in its
        // hash, with null contributing 0. For example, after the first step h is 1000003 XOR
        // uri.hashCode(). Because order matters, swapping the fid and refreshToken values gives a
        // different hash.
        int h = 1;
        h *= 1000003;
        h ^= (uri == null) ? 0 : uri.hashCode();
        h *= 1000003;
        h ^= (fid == null) ? 0 : fid.hashCode();
        h *= 1000003;
        h ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
        h *= 1000003;
        h ^= (authToken == null) ? 0 : authToken.hashCode();
        h *= 1000003;
        h ^= (responseCode == null) ? 0 : responseCode.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so null fields appear as the word null.
        return "InstallationResponse{"
                + "uri=" + uri + ", "
                + "fid=" + fid + ", "
                + "refreshToken=" + refreshToken + ", "
                + "authToken=" + authToken + ", "
                + "responseCode=" + responseCode
                + "}";
    }

    /**
     * Arguments are stored as given without null checks, which is why equals, hashCode and
     * toString each guard against null.
     */
    public InstallationResponse(String uri,
                                String fid,
                                String refreshToken,
                                UsageReport authToken,
                                ResponseCode responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    /**
     * Mutable builder whose setters each return this for chaining; any field never set stays null
     * in the built result.
     */
    public static final class InstallationResponseBuilder extends ResultBuilder {
        public String uri;
        public String fid;
        public String refreshToken;
        public UsageReport authToken;
        public ResponseCode responseCode;

        @Override
        public ResultBuilder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        @Override
        public ResultBuilder setFid(String fid) {
            this.fid = fid;
            return this;
        }

        @Override
        public ResultBuilder setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
            return this;
        }

        @Override
        public ResultBuilder setAuthToken(UsageReport authToken) {
            this.authToken = authToken;
            return this;
        }

        @Override
        public ResultBuilder setResponseCode(ResponseCode responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        @Override
        public InstallationResult build() {
            // Each call makes a new InstallationResponse from the builder's current values, so
            // setter calls made afterwards do not change results already built.
            return new InstallationResponse(
                    this.uri, this.fid, this.refreshToken, this.authToken, this.responseCode);
        }
    }
}
