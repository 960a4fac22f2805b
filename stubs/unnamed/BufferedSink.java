package unnamed;

import java.io.IOException;

/** Stands in for Okio's BufferedSink: a Sink that gathers writes until flushed. */
public interface BufferedSink extends Sink {
    BufferedSink write(byte[] bytes) throws IOException;
}
