package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stands in for Okio's static helpers: buffered sinks, stream sinks and whole-source reads. */
public final class HttpSource {
    public final InputStream in;

    private HttpSource(InputStream in) {
        this.in = in;
    }

    public static HttpSource of(InputStream in) {
        return new HttpSource(in);
    }

    /** Reads the source to its end. */
    public byte[] readBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static Sink sink(final OutputStream out) {
        return new Sink() {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                out.write(source.readBytes(byteCount));
            }

            @Override
            public void flush() throws IOException {
                out.flush();
            }

            @Override
            public void close() throws IOException {
                out.close();
            }
        };
    }

    public static BufferedSink buffer(final Sink sink) {
        return new BufferedSink() {
            final Buffer buffer = new Buffer();

            @Override
            public BufferedSink write(byte[] bytes) {
                buffer.write(bytes, 0, bytes.length);
                return this;
            }

            @Override
            public void write(Buffer source, long byteCount) {
                byte[] bytes = source.readBytes(byteCount);
                buffer.write(bytes, 0, bytes.length);
            }

            @Override
            public void flush() throws IOException {
                if (buffer.size() > 0) {
                    sink.write(buffer, buffer.size());
                }
                sink.flush();
            }

            @Override
            public void close() throws IOException {
                flush();
                sink.close();
            }
        };
    }
}
