package unnamed;

/**
 * Stands in for the ads signal keyed scrambler: an RC4 keystream from the key, XORed over the
 * block in place.
 */
public final class KeyedScrambler {
    public final int[] state = new int[256];

    public KeyedScrambler(byte[] key) {
        for (int i = 0; i < 256; i++) {
            state[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + state[i] + key[i % key.length]) & 0xFF;
            int swap = state[i];
            state[i] = state[j];
            state[j] = swap;
        }
    }

    public void scramble(byte[] block) {
        for (int n = 0, i = 0, j = 0; n < block.length; n++) {
            i = (i + 1) & 0xFF;
            j = (j + state[i]) & 0xFF;
            int swap = state[i];
            state[i] = state[j];
            state[j] = swap;
            block[n] ^= (byte) state[(state[i] + state[j]) & 0xFF];
        }
    }
}
