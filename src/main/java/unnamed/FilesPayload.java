/*
 * Immutable value pairing a collection of payload entries with an optional org id, created through
 * its Builder, which requires files and allows a null org id. equals and hashCode use both fields.
 */
package unnamed;

import unnamed.Report.Payload;
import unnamed.Report.Payload.PayloadBuilder;
import unnamed.Report.Payload.PayloadEntry;

public final class FilesPayload extends Payload {

    public final FileCollection<PayloadEntry> files;
    public final String orgId;

    public FilesPayload(FileCollection<PayloadEntry> files, String orgId) {
        this.files = files;
        this.orgId = orgId;
    }

    @Override
    public FileCollection<PayloadEntry> getFiles() {
        return this.files;
    }

    public static final class Builder extends PayloadBuilder {
        public FileCollection<PayloadEntry> files;
        public String orgId;

        @Override
        public PayloadBuilder setFiles(FileCollection<PayloadEntry> files) {
            // Rejects null at once; build() checks again to cover a builder on which setFiles was
            // never called.
            if (files == null) {
                throw new NullPointerException("Null files");
            }
            this.files = files;
            return this;
        }

        @Override
        public PayloadBuilder setOrgId(String orgId) {
            this.orgId = orgId;
            return this;
        }

        @Override
        public Payload build() {
            // The names of unset required properties are appended, so the message reads "Missing
            // required properties: files" when files was never set.
            String missing = "";
            if (this.files == null) {
                missing = missing + " files";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new FilesPayload(this.files, this.orgId);
        }
    }

    @Override
    public String getOrgId() {
        return this.orgId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any Payload whose getFiles() and getOrgId() match, not only a FilesPayload.
        if (!(obj instanceof Payload)) {
            return false;
        }
        Payload filesPayload = (Payload) obj;
        if (this.files.equals(filesPayload.getFiles())) {
            String ownOrgId = this.orgId;
            String otherOrgId = filesPayload.getOrgId();
            // Null-aware comparison: two null org ids are equal, while a null and a non-null one
            // are not.
            if (ownOrgId != null ? ownOrgId.equals(otherOrgId) : otherOrgId == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the files hash with 1000003 (the multiplication wraps on int overflow), then XORs
        // in the org id hash, or 0 for a null org id.
        int hashCode = (this.files.hashCode() ^ 1000003) * 1000003;
        String ownOrgId = this.orgId;
        return hashCode ^ (ownOrgId == null ? 0 : ownOrgId.hashCode());
    }

    @Override
    public String toString() {
        String filesText = String.valueOf(this.files);
        String ownOrgId = this.orgId;
        // The summed length only sets the builder's initial capacity, which grows if it is too
        // small.
        return new StringBuilder(filesText.length() + 43 + String.valueOf(ownOrgId).length()).append("FilesPayload{files=").append(filesText).append(", orgId=").append(ownOrgId).append("}").toString();
    }
}
