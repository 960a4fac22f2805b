package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * Stands in for the Firebase encoders DataEncoder: encodes an object graph to a writer or a
 * string.
 */
public interface DataEncoder {
    void encode(Object value, Writer writer) throws IOException;

    String encodeToString(Object value);
}
