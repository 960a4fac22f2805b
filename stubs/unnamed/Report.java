package unnamed;

import java.util.Arrays;

/**
 * Stands in for Crashlytics' CrashlyticsReport, as far as its files payload goes: a list of
 * named, gzipped files and the organisation id they are sent for.
 */
public final class Report {

    public abstract static class Payload {
        public abstract FileCollection<PayloadEntry> getFiles();

        public abstract String getOrgId();

        /** One file of the payload: its gzipped contents under a file name. */
        public static final class PayloadEntry {
            public final byte[] contents;
            public final String hashKey;

            public PayloadEntry(byte[] contents, String hashKey) {
                this.contents = contents;
                this.hashKey = hashKey;
            }

            public static Builder builder() {
                return new Builder();
            }

            @Override
            public boolean equals(Object o) {
                return o instanceof PayloadEntry && Arrays.equals(contents, ((PayloadEntry) o).contents)
                        && hashKey.equals(((PayloadEntry) o).hashKey);
            }

            @Override
            public int hashCode() {
                return Arrays.hashCode(contents) * 1000003 ^ hashKey.hashCode();
            }

            public static final class Builder {
                public byte[] contents;
                public String hashKey;

                public Builder setContents(byte[] contents) {
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    this.contents = contents;
                    return this;
                }

                public Builder setHashKey(String hashKey) {
                    if (hashKey == null) {
                        throw new NullPointerException("Null filename");
                    }
                    this.hashKey = hashKey;
                    return this;
                }

                public PayloadEntry build() {
                    if (contents == null || hashKey == null) {
                        throw new IllegalStateException("Missing required properties:"
                                + (hashKey == null ? " filename" : "") + (contents == null ? " contents" : ""));
                    }
                    return new PayloadEntry(contents, hashKey);
                }
            }
        }

        public abstract static class PayloadBuilder {
            public abstract PayloadBuilder setFiles(FileCollection<PayloadEntry> files);

            public abstract PayloadBuilder setOrgId(String orgId);

            public abstract Payload build();
        }
    }
}
