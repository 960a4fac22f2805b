/*
 * Exposes a file as a payload: openStream opens it raw, readGzipBytes gzips the whole file into
 * memory, and toProto wraps those bytes in a PayloadEntry keyed by cacheKey. When the file is
 * missing, is a directory or can't be read, each step returns null instead of throwing, and that
 * null reaches toProto's caller.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

public class CachedFileAsset implements PayloadSource {
    public final String cacheKey;
    public final String mimeType;

    public final File file;

    public CachedFileAsset(String cacheKey, String mimeType, File file) {
        this.cacheKey = cacheKey;
        this.mimeType = mimeType;
        this.file = file;
    }

    @Override
    public String getName() {
        return mimeType;
    }

    @Override
    public InputStream openStream() {
        if (!file.exists() || !file.isFile()) {
            return null;
        }

        try {
            return new FileInputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public Report.Payload.PayloadEntry toProto() {
        byte[] bytes = readGzipBytes();
        if (bytes == null) {
            return null;
        }

        Report.Payload.PayloadEntry.Builder
                builder = Report.Payload.PayloadEntry.builder();
        builder.setContents(bytes);
        builder.setHashKey(cacheKey);

        return builder.build();
    }

    // Returns the gzip-compressed file contents, or null if the file can't be read.
    public final byte[] readGzipBytes() {
        final byte[] buffer = new byte[8192];
        try (InputStream stream = openStream();
             ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
             GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream)) {
            // try-with-resources accepts a null resource and skips closing it, so this check can
            // sit inside the block.
            if (stream == null) {
                return null;
            }

            int length;

            while ((length = stream.read(buffer)) > 0) {
                gzipStream.write(buffer, 0, length);
            }

            // finish writes the gzip trailer before the bytes are copied out; the streams close
            // only after the return value is taken, so without it the output would be truncated.
            gzipStream.finish();
            return byteStream.toByteArray();

        } catch (IOException e) {
            return null;
        }
    }
}
