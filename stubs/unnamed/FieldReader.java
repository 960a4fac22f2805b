// Stands in for protobuf-nano's WireFormatNano: empty arrays and the count of a repeated field's run.
package unnamed;

import java.io.IOException;

public final class FieldReader {
    public static final int[] EMPTY_INT_ARRAY = new int[0];
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Counts the consecutive occurrences of tag from the one just read on, then rewinds, so the
     * caller can size its array before reading them.
     */
    public static int getRepeatedFieldArrayLength(CodedInputReader input, int tag) throws IOException {
        int length = 1;
        int start = input.getPosition();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            length++;
        }
        input.rewindToPosition(start);
        return length;
    }
}
