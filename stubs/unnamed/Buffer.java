package unnamed;

import java.util.Arrays;

/** Stands in for Okio's Buffer: bytes written at the end and taken from the front. */
public final class Buffer {
    private byte[] data = new byte[0];
    private int size;

    public long size() {
        return size;
    }

    public void write(byte[] bytes, int offset, int count) {
        if (size + count > data.length) {
            data = Arrays.copyOf(data, Math.max(size + count, data.length * 2));
        }
        System.arraycopy(bytes, offset, data, size, count);
        size += count;
    }

    /** Removes and returns the first byteCount bytes. */
    public byte[] readBytes(long byteCount) {
        int n = (int) Math.min(byteCount, size);
        byte[] out = Arrays.copyOf(data, n);
        System.arraycopy(data, n, data, 0, size - n);
        size -= n;
        return out;
    }
}
