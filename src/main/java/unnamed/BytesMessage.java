/*
 * Message with three optional byte-array fields numbered 1 to 3. mergeFrom reads tags until a zero
 * tag or one the superclass cannot keep. writeTo emits each non-null field and then the
 * superclass's stored unknown fields, and computeSerializedSize adds up those same fields so its
 * total matches what writeTo writes.
 */
package unnamed;

import java.io.IOException;

public final class BytesMessage extends ExtendableMessage<BytesMessage> {

    public byte[] firstBytes = null;
    public byte[] secondBytes = null;
    public byte[] thirdBytes = null;

    public BytesMessage() {
        this.unknownFields = null;
        // A cached size of -1 marks the size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final LiteMessage mergeFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            // Each tag is the field number shifted left three bits plus wire type 2
            // (length-delimited): field 1 gives 8+2=10, field 2 gives 18, field 3 gives 26.
            if (tag == 10) {
                this.firstBytes = input.readBytes();
            } else if (tag == 18) {
                this.secondBytes = input.readBytes();
            } else if (tag == 26) {
                this.thirdBytes = input.readBytes();
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        if (this.firstBytes != null) {
            output.writeBytes(1, this.firstBytes);
        }
        if (this.secondBytes != null) {
            output.writeBytes(2, this.secondBytes);
        }
        if (this.thirdBytes != null) {
            output.writeBytes(3, this.thirdBytes);
        }
        super.writeTo(output);
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.firstBytes != null) {
            size += CodedOutputWriter.computeBytesSize(1, this.firstBytes);
        }
        if (this.secondBytes != null) {
            size += CodedOutputWriter.computeBytesSize(2, this.secondBytes);
        }
        return this.thirdBytes != null ? size + CodedOutputWriter.computeBytesSize(3, this.thirdBytes) : size;
    }
}
