package unnamed;

import java.io.IOException;

/** Stands in for Okio's Sink: takes bytes out of a Buffer. */
public interface Sink {
    void write(Buffer source, long byteCount) throws IOException;

    void flush() throws IOException;

    void close() throws IOException;
}
