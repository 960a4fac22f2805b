// Stands in for protobuf-lite's ByteString: an immutable sequence of bytes.
package unnamed;

import java.nio.charset.StandardCharsets;

public abstract class ByteString {
    public static final ByteString EMPTY = new ArrayByteString(new byte[0]);

    public abstract byte byteAt(int index);

    public abstract int size();

    public byte[] toByteArray() {
        byte[] bytes = new byte[size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = byteAt(i);
        }
        return bytes;
    }

    public String toStringUtf8() {
        return new String(toByteArray(), StandardCharsets.UTF_8);
    }

    public boolean isValidUtf8() {
        return ProtoInternal.isValidUtf8(toByteArray());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && java.util.Arrays.equals(toByteArray(), ((ByteString) o).toByteArray());
    }

    @Override
    public int hashCode() {
        return ProtoInternal.hashBytes(toByteArray());
    }

    private static final class ArrayByteString extends ByteString {
        private final byte[] bytes;

        ArrayByteString(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public byte byteAt(int index) {
            return bytes[index];
        }

        @Override
        public int size() {
            return bytes.length;
        }

        @Override
        public byte[] toByteArray() {
            return bytes.clone();
        }
    }
}
