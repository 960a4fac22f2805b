package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stands in for OkHttp's ResponseBody: the received bytes, read once as a stream. */
public class ResponseBody {
    public final MediaType contentType;
    public final long contentLength;
    public final InputStream stream;

    public ResponseBody(MediaType contentType, long contentLength, InputStream stream) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.stream = stream;
    }

    public long contentLength() {
        return contentLength;
    }

    public InputStream getStream() {
        return stream;
    }

    public InputStream getSource() {
        return getStream();
    }

    public String string() throws IOException {
        try (InputStream in = getStream()) {
            return new String(HttpSource.of(in).readBytes(), StandardCharsets.UTF_8);
        }
    }

    public void close() {
        try {
            getStream().close();
        } catch (IOException ignored) {
        }
    }
}
