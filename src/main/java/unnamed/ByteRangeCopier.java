/*
 * Copies length bytes from offset into a new array using Arrays.copyOfRange.
 */
package unnamed;

import java.util.Arrays;

public final class ByteRangeCopier implements ByteCopier {

    @Override
    public final byte[] copyRange(byte[] original, int offset, int length) {
        return Arrays.copyOfRange(original, offset, offset + length);
    }

}
