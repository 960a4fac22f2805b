/*
 * Protocol buffer message with three optional fields, parsed and written in the wire format by
 * hand. A null field means the field is absent. readFrom sets only the fields it finds, and
 * writeTo and computeSerializedSize both skip nulls, so these two methods must handle the same
 * fields in the same way. Fields the parser does not recognise are kept by the base class and
 * written back after the known ones.
 */
package unnamed;

import java.io.IOException;

public final class ProtoMessage extends MessageBase<ProtoMessage> {

    /**
     * Field 1: enum Type, 0 or 1.
     */
    public Integer type = null;

    /**
     * Field 2: string.
     */
    public String name = null;

    /**
     * Field 3: bytes.
     */
    public byte[] payload = null;

    {
        // Starts with no stored unknown fields and a cached size of -1, meaning the size has not
        // been computed yet.
        unknownFields = null;
        cachedSize = -1;
    }


    @Override
    public final LiteMessage mergeFrom(
            CodedInputReader input)
            throws IOException {
        return readFrom(input);
    }


    public final ProtoMessage readFrom(CodedInputReader input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left by three plus the wire type: 8 is field 1
            // as a varint, 18 and 26 are fields 2 and 3 as length-delimited data, and 0 marks the
            // end of the input.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int oldPos = input.getPosition();
                    try {
                        int value = input.readInt32();
                        // An out-of-range value such as 2 is not lost: the reader rewinds to just
                        // before the value, and the field is stored as an unknown field, so
                        // writeTo emits it unchanged.
                        if (value < 0 || value > 1) {
                            throw new IllegalArgumentException(
                                    value + " is not a valid enum Type");
                        }
                        this.type = value;
                    } catch (IllegalArgumentException e) {
                        input.rewindToPosition(oldPos);
                        storeUnknownField(input, tag);
                    }
                    break;
                }
                case 18: {
                    this.name = input.readString();
                    break;
                }
                case 26: {
                    this.payload = input.readBytes();
                    break;
                }
                default: {
                    // When storeUnknownField returns false, parsing stops and the message is
                    // returned as read so far.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }


    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        if (this.type != null) {
            output.writeInt32(1, this.type);
        }
        if (this.name != null) {
            output.writeString(2, this.name);
        }
        if (this.payload != null) {
            output.writeBytes(3, this.payload);
        }
        // Unknown fields are written after the known ones.
        super.writeTo(output);
    }


    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != null) {
            size += CodedOutputWriter
                    .computeInt32Size(1, this.type);
        }
        if (this.name != null) {
            size += CodedOutputWriter
                    .computeStringSize(2, this.name);
        }
        if (this.payload != null) {
            size += CodedOutputWriter
                    .computeBytesSize(3, this.payload);
        }
        return size;
    }


}
