// Stands in for protobuf's Utf8.incompleteStateFor: packs the bytes of a UTF-8 sequence cut off at the end into a state; -1 when they can't start a valid one.
package unnamed;

public final class Utf8Mask {
    private static final int MALFORMED = -1;

    public static int mask(int lead) {
        return lead > (byte) 0xF4 ? MALFORMED : lead & 0xFF;
    }

    public static int mask(int lead, int second) {
        return lead > (byte) 0xF4 || second > (byte) 0xBF ? MALFORMED : (lead & 0xFF) | (second & 0xFF) << 8;
    }

    public static int mask(int lead, int second, int third) {
        return lead > (byte) 0xF4 || second > (byte) 0xBF || third > (byte) 0xBF
                ? MALFORMED : (lead & 0xFF) | (second & 0xFF) << 8 | (third & 0xFF) << 16;
    }
}
