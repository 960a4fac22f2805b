package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the ads signal envelope message: the encoded chunks (field 1, repeated bytes),
 * the digest of the whole message (2) and the encoding mode (3, 0 = unset).
 */
public class SignalEnvelope extends LiteMessage {
    public byte[][] chunks = new byte[0][];
    public byte[] digest;
    public int mode;

    @Override
    public void writeTo(CodedOutputWriter out) throws IOException {
        for (byte[] chunk : chunks) out.writeBytes(1, chunk);
        if (digest != null) out.writeBytes(2, digest);
        if (mode != 0) out.writeInt32(3, mode);
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        for (byte[] chunk : chunks) size += CodedOutputWriter.computeBytesSize(1, chunk);
        if (digest != null) size += CodedOutputWriter.computeBytesSize(2, digest);
        if (mode != 0) size += CodedOutputWriter.computeInt32Size(3, mode);
        return size;
    }

    @Override
    public SignalEnvelope mergeFrom(CodedInputReader in) throws IOException {
        List<byte[]> read = new ArrayList<>();
        for (byte[] chunk : chunks) read.add(chunk);
        while (true) {
            int tag = in.readTag();
            if (tag == 0) break;
            if (tag == 10) read.add(in.readBytes());
            else if (tag == 18) digest = in.readBytes();
            else if (tag == 24) mode = in.readInt32();
            else if (!in.skipField(tag)) break;
        }
        chunks = read.toArray(new byte[0][]);
        return this;
    }
}
