// Stands in for protobuf-lite's Utf8.Processor (the copy Utf8Coder extends): UTF-8 validation and encoding over byte arrays.
package unnamed;

public abstract class Utf8Processor {

    /**
     * Checks bytes[index, limit): 0 when it ends on a complete valid sequence, -1 when malformed,
     * any other value for a sequence cut off at limit.
     */
    public abstract int isValidUtf8Partial(int state, byte[] bytes, int index, int limit);

    /** Writes in as UTF-8 into bytes from offset, within length; returns the index after the last byte. */
    public abstract int encodeUtf8(CharSequence in, byte[] bytes, int offset, int length);

    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        return isValidUtf8Partial(0, bytes, index, limit) == 0;
    }
}
