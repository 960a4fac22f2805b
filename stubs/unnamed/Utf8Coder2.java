// Stands in for the measurement-shaded protobuf Utf8.Processor (the copy Utf8Processor2 extends): UTF-8 validation, decoding and encoding.
package unnamed;

import com.google.android.gms.internal.measurement.zzig;

public abstract class Utf8Coder2 {

    /** 0 for complete valid UTF-8 in bytes[index, limit), -1 when malformed, else a cut-off state. */
    public abstract int checkPartialState(int state, byte[] bytes, int index, int limit);

    public abstract String decodeString(byte[] bytes, int index, int size) throws zzig;

    public abstract int encodeUtf8(CharSequence in, byte[] out, int offset, int length);

    public final boolean isValidUtf8(byte[] bytes, int index, int limit) {
        return checkPartialState(0, bytes, index, limit) == 0;
    }
}
