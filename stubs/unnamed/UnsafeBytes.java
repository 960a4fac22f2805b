// Stands in for protobuf's UnsafeUtil byte access: reads and writes a byte array at an index.
package unnamed;

public final class UnsafeBytes {

    public static byte getByte(byte[] bytes, long index) {
        return bytes[(int) index];
    }

    public static void putByte(byte[] bytes, long index, byte value) {
        bytes[(int) index] = value;
    }
}
