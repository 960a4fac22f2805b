/*
 * Read-only indexed access to bytes, with the total count given by size.
 */
package unnamed;

public interface ByteSequence {
    byte byteAt(final int index);

    int size();
}
