// Stands in for protobuf-lite's Parser: turns wire data into a message.
package unnamed;

import java.io.IOException;

public interface Parser<M> {
    M parseFrom(byte[] data) throws IOException;
}
