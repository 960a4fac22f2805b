// Stands in for protobuf-nano's CodedInputByteBufferNano: reads protocol buffer wire format from a byte array.
package unnamed;

import com.google.android.gms.internal.ads.zzbfh;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CodedInputReader {
    private final byte[] buffer;
    private final int bufferStart;
    private final int bufferEnd;
    private int bufferPos;
    private int currentLimit = Integer.MAX_VALUE;
    private int lastTag;

    private CodedInputReader(byte[] buffer, int off, int len) {
        this.buffer = buffer;
        this.bufferStart = off;
        this.bufferPos = off;
        this.bufferEnd = off + len;
    }

    public static CodedInputReader newInstance(byte[] buffer, int off, int len) {
        return new CodedInputReader(buffer, off, len);
    }

    /** Reads a field tag; 0 at the end of the input or of the current limit. */
    public int readTag() throws IOException {
        if (bufferPos == Math.min(bufferEnd, currentLimit)) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        if (lastTag == 0) {
            throw new zzbfh("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    public void checkLastTagWas(int value) throws zzbfh {
        if (lastTag != value) {
            throw new zzbfh("Protocol message end-group tag did not match expected tag.");
        }
    }

    /** Skips the field whose tag was just read; false for an end-group tag. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case 0:
                readRawVarint32();
                return true;
            case 1:
                skipRawBytes(8);
                return true;
            case 2:
                skipRawBytes(readRawVarint32());
                return true;
            case 3:
                int next;
                do {
                    next = readTag();
                } while (next != 0 && skipField(next));
                checkLastTagWas(((tag >>> 3) << 3) | 4);
                return true;
            case 4:
                return false;
            case 5:
                skipRawBytes(4);
                return true;
            default:
                throw new zzbfh("Protocol message tag had invalid wire type.");
        }
    }

    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    public String readString() throws IOException {
        int size = readRawVarint32();
        checkAvailable(size);
        String result = new String(buffer, bufferPos, size, StandardCharsets.UTF_8);
        bufferPos += size;
        return result;
    }

    public byte[] readBytes() throws IOException {
        int size = readRawVarint32();
        checkAvailable(size);
        byte[] result = new byte[size];
        System.arraycopy(buffer, bufferPos, result, 0, size);
        bufferPos += size;
        return result;
    }

    public void readMessage(LiteMessage message) throws IOException {
        int oldLimit = pushLimit(readRawVarint32());
        message.mergeFrom(this);
        checkLastTagWas(0);
        popLimit(oldLimit);
    }

    public int readRawVarint32() throws IOException {
        int result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            checkAvailable(1);
            byte b = buffer[bufferPos++];
            if (shift < 32) {
                result |= (b & 0x7f) << shift;
            }
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new zzbfh("CodedInputStream encountered a malformed varint.");
    }

    /** Limits reading to the next byteLimit bytes; returns the limit to restore with popLimit. */
    public int pushLimit(int byteLimit) throws zzbfh {
        if (byteLimit < 0) {
            throw new zzbfh("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        int newLimit = bufferPos + byteLimit;
        if (newLimit > currentLimit || newLimit > bufferEnd) {
            throw truncated();
        }
        int oldLimit = currentLimit;
        currentLimit = newLimit;
        return oldLimit;
    }

    public void popLimit(int oldLimit) {
        currentLimit = oldLimit;
    }

    public int getBytesUntilLimit() {
        return currentLimit == Integer.MAX_VALUE ? -1 : currentLimit - bufferPos;
    }

    public int getPosition() {
        return bufferPos - bufferStart;
    }

    public void rewindToPosition(int position) {
        bufferPos = bufferStart + position;
    }

    /** A copy of length bytes from position on (positions as getPosition gives them). */
    public byte[] getData(int position, int length) {
        byte[] data = new byte[length];
        System.arraycopy(buffer, bufferStart + position, data, 0, length);
        return data;
    }

    private void skipRawBytes(int size) throws zzbfh {
        if (size < 0) {
            throw new zzbfh("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        checkAvailable(size);
        bufferPos += size;
    }

    private void checkAvailable(int size) throws zzbfh {
        if (size < 0) {
            throw new zzbfh("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
        }
        if (bufferPos + size > Math.min(bufferEnd, currentLimit)) {
            throw truncated();
        }
    }

    private static zzbfh truncated() {
        return new zzbfh("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }
}
