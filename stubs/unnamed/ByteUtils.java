// Stands in for protobuf's Utf8.incompleteStateFor(bytes, index, limit): the state of the sequence whose lead is bytes[index - 1] and which limit cuts off.
package unnamed;

public final class ByteUtils {

    public static int handleIncomplete(byte[] bytes, int index, int limit) {
        int lead = bytes[index - 1];
        switch (limit - index) {
            case 0:
                return Utf8Mask.mask(lead);
            case 1:
                return Utf8Mask.mask(lead, bytes[index]);
            case 2:
                return Utf8Mask.mask(lead, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }
}
