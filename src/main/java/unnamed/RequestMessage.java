/*
 * Protocol-buffer message with three optional fields: an int status in field 1 and two nested
 * messages in fields 2 and 3. readFrom fills the fields from tagged input until the end tag or a
 * field the base class cannot store. writeTo emits the set fields in field order before the base
 * class output, and computeSerializedSize adds the same fields to the base size.
 */
package unnamed;

import java.io.IOException;

public final class RequestMessage extends MessageBase<RequestMessage> {
    public Integer status = null;
    public ClientInfoMessage clientInfo = null;
    public ExtrasProto extras = null;

    public RequestMessage() {
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    @Override
    public final LiteMessage mergeFrom(CodedInputReader input) throws IOException {
        return this.readFrom(input);
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        if (this.status != null) {
            output.writeInt32(1, this.status);
        }

        if (this.clientInfo != null) {
            output.writeMessage(2, this.clientInfo);
        }

        if (this.extras != null) {
            output.writeMessage(3, this.extras);
        }

        super.writeTo(output);
    }

    public final RequestMessage readFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is (field << 3) | wire type. So 8 is field 1 as a varint, 18 and 26 are fields
            // 2 and 3 as length-delimited data, and 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    int position = input.getPosition();
                    try {
                        int value = input.readInt32();
                        // A value rejected by EnumValidator is not dropped: the reader rewinds to
                        // before the value and stores the whole field as unknown, leaving status
                        // unchanged.
                        EnumValidator.validate(value);
                        this.status = value;
                    } catch (IllegalArgumentException e) {
                        input.rewindToPosition(position);
                        this.storeUnknownField(input, tag);
                    }
                    break;
                case 18:
                    // Reusing an existing nested message makes a repeated field 2 merge into it
                    // rather than replace it; field 3 below works the same way.
                    if (this.clientInfo == null) {
                        this.clientInfo = new ClientInfoMessage();
                    }

                    input.readMessage(this.clientInfo);
                    break;
                case 26:
                    if (this.extras == null) {
                        this.extras = new ExtrasProto();
                    }

                    input.readMessage(this.extras);
                    break;
                default:
                    // When the base class cannot store the field, parsing stops and returns what
                    // has been read so far.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Starts from the base class size, then adds tag and payload sizes only for fields that
        // are set, matching what writeTo emits.
        int i = super.computeSerializedSize();
        if (this.status != null) {
            i += CodedOutputWriter.computeInt32Size(1, this.status.intValue());
        }

        if (this.clientInfo != null) {
            i += CodedOutputWriter.computeMessageSize(2, this.clientInfo);
        }

        if (this.extras != null) {
            i += CodedOutputWriter.computeMessageSize(3, this.extras);
        }

        return i;
    }
}
