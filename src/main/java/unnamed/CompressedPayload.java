/*
 * Holds a named byte array with a hash key and exposes it either raw, as a stream, or
 * gzip-compressed inside a Report.Payload.PayloadEntry. toProto calls compress. If the data is
 * null or empty, or an IOException occurs, compress returns null and toProto passes that null on,
 * so no entry is built.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class CompressedPayload implements PayloadSource {
    public final String hashKey;
    public final String name;
    public final byte[] data;

    public CompressedPayload(String hashKey, String name, byte[] data) {
        this.hashKey = hashKey;
        this.name = name;
        this.data = data;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public InputStream openStream() {
        // Null or zero-length data gives a null stream rather than an empty one.
        return isEmpty() ? null : new ByteArrayInputStream(data);
    }

    @Override
    public Report.Payload.PayloadEntry toProto() {
        byte[] compressed = compress();
        if (compressed == null) {
            return null;
        }
        Report.Payload.PayloadEntry.Builder builder = Report.Payload.PayloadEntry.builder();
        builder.setContents(compressed);
        builder.setHashKey(this.hashKey);
        return builder.build();
    }

    public final byte[] compress() {
        if (isEmpty()) {
            return null;
        }
        try (ByteArrayOutputStream out = new ByteArrayOutputStream();
             GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(this.data);
            // finish writes the gzip trailer before the buffer is read. Without it, toByteArray
            // would run before close and return an incomplete gzip stream.
            zip.finish();
            return out.toByteArray();
        } catch (IOException unused) {
            return null;
        }
    }

    public final boolean isEmpty() {
        return this.data == null || this.data.length == 0;
    }
}
