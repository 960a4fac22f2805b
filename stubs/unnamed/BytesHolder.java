package unnamed;

import java.util.Arrays;

/**
 * Stands in for the Play services certificate data (CertData): certificate bytes; two holders
 * are equal when their bytes are.
 */
public abstract class BytesHolder {
    public final int hash;

    public BytesHolder(byte[] bytes) {
        this.hash = Arrays.hashCode(bytes);
    }

    public abstract byte[] getBytes();

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BytesHolder && Arrays.equals(getBytes(), ((BytesHolder) other).getBytes());
    }
}
