// Stands in for protobuf-lite's Reader: reads the current field of a message's wire data.
package unnamed;

import java.io.IOException;

public interface ProtoReader {
    int getTag();

    int getFieldNumber() throws IOException;

    long readInt64() throws IOException;

    long readFixed64() throws IOException;

    int readFixed32() throws IOException;

    ByteString readBytes() throws IOException;
}
