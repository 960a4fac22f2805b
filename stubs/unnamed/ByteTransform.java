package unnamed;

/**
 * Stands in for one round of the ads signal block mixing: reads the block and writes into the
 * output block.
 */
public interface ByteTransform {
    void apply(byte[] input, byte[] output);
}
