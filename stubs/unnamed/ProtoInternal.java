// Stands in for protobuf-lite's Internal: null checks, UTF-8 helpers and the hashes of longs and byte arrays.
package unnamed;

import java.nio.charset.StandardCharsets;

public final class ProtoInternal {
    private static final Utf8Coder UTF8 = new Utf8Coder();

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static String toStringUtf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static boolean isValidUtf8(byte[] bytes) {
        return UTF8.isValidUtf8(bytes, 0, bytes.length);
    }

    public static int hashLong(long n) {
        return (int) (n ^ (n >>> 32));
    }

    /** Hash of the contents; 1 for an empty array so it never collides with an unset 0. */
    public static int hashBytes(byte[] bytes) {
        int h = bytes.length;
        for (byte b : bytes) {
            h = h * 31 + b;
        }
        return h == 0 ? 1 : h;
    }
}
