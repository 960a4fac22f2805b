/*
 * Message with three optional fields that writes itself out and merges fields in from a tagged
 * input stream. mergeFrom reads tags until the end of input, sets kind from field 1 and merges
 * fields 2 and 3 into nested messages, which are created the first time they are seen and reused
 * after that. writeTo and computeSerializedSize both skip null fields and add the superclass's
 * stored unknown fields, so the two must change together.
 */
package unnamed;

import java.io.IOException;

public final class ConfigMessage extends MessageBase<ConfigMessage> {

    public Integer kind = null;
    public PayloadMessage payload = null;
    public ExtrasProto extras = null;

    public ConfigMessage() {
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    public final LiteMessage readFrom(CodedInputReader in) throws IOException {
        return mergeFrom(in);
    }

    @Override
    public final void writeTo(CodedOutputWriter out) throws IOException {
        if (kind != null) {
            out.writeInt32(1, kind);
        }
        if (payload != null) {
            out.writeMessage(2, payload);
        }
        if (extras != null) {
            out.writeMessage(3, extras);
        }
        super.writeTo(out);
    }

    public final ConfigMessage mergeFrom(CodedInputReader in) throws IOException {
        while (true) {
            int tag = in.readTag();
            // Each tag is the field number shifted left three bits plus the wire type: 8 is field
            // 1 as a varint, and 18 and 26 are fields 2 and 3 as length-delimited data.
            switch (tag) {
                case 0:
                    // We are done, so return.
                    return this;
                case 8:
                    // The position is saved so that a rejected value can be re-read from its start
                    // when it is stored as an unknown field.
                    int position = in.getPosition();
                    try {
                        int value = in.readInt32();
                        EnumValidator.validate(value);
                        kind = value;
                        break;
                    } catch (IllegalArgumentException e) {
                        // Unknown enum value: keep it as an unknown field.
                        in.rewindToPosition(position);
                        storeUnknownField(in, tag);
                        break;
                    }
                case 18:
                    // An existing nested message is merged into, so a repeated field 2 combines
                    // with the earlier data rather than replacing it.
                    if (payload == null) {
                        payload = new PayloadMessage();
                    }
                    in.readMessage(payload);
                    break;
                case 26:
                    if (extras == null) {
                        extras = new ExtrasProto();
                    }
                    in.readMessage(extras);
                    break;
                default:
                    // Store fields we don't recognize; stop when they can't be stored
                    if (!super.storeUnknownField(in, tag)) {
                        return this;
                    }
            }
        }
    }

    @Override
    public final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (kind != null) {
            size += CodedOutputWriter.computeInt32Size(1, kind.intValue());
        }
        if (payload != null) {
            size += CodedOutputWriter.computeMessageSize(2, payload);
        }
        if (extras != null) {
            size += CodedOutputWriter.computeMessageSize(3, extras);
        }
        return size;
    }
}
