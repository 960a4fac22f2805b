// Stands in for protobuf-lite's ByteString.ByteArrayCopier: copies a range out of a byte array.
package unnamed;

public interface ByteCopier {
    byte[] copyRange(byte[] original, int offset, int length);
}
