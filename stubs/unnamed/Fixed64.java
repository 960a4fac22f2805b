package unnamed;

import java.io.IOException;

/**
 * Stands in for the fixed64 field helpers of the ads signal messages: a long written as a
 * fixed64 field (wire type 1, eight bytes, low byte first) and read back.
 */
public final class Fixed64 {

    public static void write(CodedOutputWriter out, int fieldNumber, long value) throws IOException {
        out.writeTag(fieldNumber, 1);
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >>> (8 * i));
        }
        out.writeRawBytes(bytes);
    }

    public static int size(int fieldNumber) {
        return CodedOutputWriter.computeTagSize(fieldNumber) + 8;
    }

    public static long read(CodedInputReader in) {
        int position = in.getPosition();
        byte[] bytes = in.getData(position, 8);
        in.rewindToPosition(position + 8);
        long value = 0;
        for (int i = 7; i >= 0; i--) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }
}
