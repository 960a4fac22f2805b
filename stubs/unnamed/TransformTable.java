package unnamed;

/**
 * Stands in for the ads signal block mixer: its rounds, run in order over a 256-byte block: the
 * first copies the block reversed into the output, the second XORs each output byte with its
 * position.
 */
public final class TransformTable {
    public final ByteTransform[] transforms = new ByteTransform[] {
        (input, output) -> {
            for (int i = 0; i < output.length && i < input.length; i++) {
                output[output.length - 1 - i] = input[i];
            }
        },
        (input, output) -> {
            for (int i = 0; i < output.length; i++) {
                output[i] ^= (byte) i;
            }
        }
    };
}
