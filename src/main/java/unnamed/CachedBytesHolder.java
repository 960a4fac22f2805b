/*
 * Lazily computes a byte array and caches it through a weak reference, so once the array is
 * garbage collected the next getBytes recomputes it.
 */
package unnamed;

import java.lang.ref.WeakReference;

public abstract class CachedBytesHolder extends BytesHolder {
    public static final WeakReference<byte[]> EMPTY_REF = new WeakReference<byte[]>(null);

    public WeakReference<byte[]> cachedBytes = EMPTY_REF;

    public CachedBytesHolder(byte[] defaultValue) { super(defaultValue); }

    @Override public final byte[] getBytes() {
        // Locking on this keeps concurrent callers from computing twice; a null result is never
        // cached, so it is recomputed on every call.
        synchronized (this) {
            byte[] bytes = cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                cachedBytes = new WeakReference<byte[]>(bytes);
            }
            return bytes;
        }
    }

    public abstract byte[] computeBytes();
}
