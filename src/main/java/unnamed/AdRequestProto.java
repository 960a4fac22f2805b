/*
 * Holds a protobuf-style message with a nested header, a repeated list of entries, an optional int
 * and a nested extras message, and converts it to and from the wire format. readFieldsFrom reads
 * tags until the input ends or the base class declines a tag. writeTo emits the set fields in
 * field-number order. computeSerializedSize applies the same null checks, so the computed size
 * matches what writeTo produces.
 */
package unnamed;

import java.io.IOException;

public final class AdRequestProto
        extends ExtendableMessage<AdRequestProto> {
    public HeaderProto header;

    public EntryProto[] entries;

    public Integer count;

    public ExtrasProto extras;

    /**
     * A new message has no header, count or extras, starts with an empty entries array rather than
     * null, and has cachedSize set to -1.
     */
    public AdRequestProto() {
        header = null;
        entries = EntryProto.emptyArray();
        count = null;
        extras = null;
        unknownFields = null;
        cachedSize = -1;
    }

    @Override
    public LiteMessage mergeFrom(final CodedInputReader input) throws IOException {
        return readFieldsFrom(input);
    }

    @Override
    public void writeTo(final CodedOutputWriter output)
            throws IOException {
        // Fields that are null are left out; null slots inside entries are skipped one by one.
        if (header != null) {
            output.writeMessage(1, header);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                final EntryProto element = entries[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (count != null) {
            output.writeInt32(3, count);
        }
        if (extras != null) {
            output.writeMessage(4, extras);
        }
        // The base class writes what it holds after all the known fields.
        super.writeTo(output);
    }


    public AdRequestProto readFieldsFrom(
            final CodedInputReader input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits, plus the wire type. So 10 is
            // field 1 as a length-delimited message (1<<3|2), 18 is field 2, 24 is field 3 as a
            // varint (3<<3|0) and 34 is field 4. Tag 0 means the input has ended.
            final int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    // A repeated field 1 merges into the existing header object instead of
                    // replacing it.
                    if (header == null) {
                        header = new HeaderProto();
                    }
                    input.readMessage(header);
                    break;
                }
                case 18: {
                    // Counts how many consecutive field-2 entries follow, so the array grows only
                    // once, and appends them after those already read. For example, 2 existing
                    // entries and 3 new ones give an array of 5, with slots 2 to 4 filled here.
                    final int length = FieldReader.getRepeatedFieldArrayLength(input, 18);
                    final int oldLength = entries == null ? 0 : entries.length;
                    final EntryProto[] newArr = new EntryProto[oldLength + length];
                    if (oldLength != 0) {
                        System.arraycopy(entries, 0, newArr, 0, oldLength);
                    }
                    // Reading a tag after each entry consumes the field-2 tag in front of the next
                    // one, so the next readMessage starts on that entry's body.
                    for (int i = oldLength; i < newArr.length - 1; i++) {
                        newArr[i] = new EntryProto();
                        input.readMessage(newArr[i]);
                        input.readTag();
                    }
                    // Prevents an unnecessary tag read after the last repeated entry.
                    newArr[newArr.length - 1] = new EntryProto();
                    input.readMessage(newArr[newArr.length - 1]);
                    entries = newArr;
                    break;
                }
                case 24: {
                    // The position is saved so that a value rejected by EnumValidator can be
                    // rewound and kept as an unknown field rather than lost.
                    final int position = input.getPosition();
                    try {
                        final int value = input.readInt32();
                        EnumValidator.validate(value);
                        count = value;
                    } catch (IllegalArgumentException e) {
                        // Rewind and treat it as an unknown field.
                        input.rewindToPosition(position);
                        storeUnknownField(input, tag);
                    }
                    break;
                }
                case 34: {
                    if (extras == null) {
                        extras = new ExtrasProto();
                    }
                    input.readMessage(extras);
                    break;
                }
                default: {
                    // When the base class does not store the tag, parsing ends and the message is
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
    public int computeSerializedSize() {
        // Starts from the base class size and adds each known field under the same conditions that
        // writeTo uses.
        int size = super.computeSerializedSize();
        if (header != null) {
            size += CodedOutputWriter.computeMessageSize(1, header);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; i++) {
                final EntryProto element = entries[i];
                if (element != null) {
                    size += CodedOutputWriter.computeMessageSize(2, element);
                }
            }
        }
        if (count != null) {
            size += CodedOutputWriter.computeInt32Size(3, count);
        }
        if (extras != null) {
            size += CodedOutputWriter.computeMessageSize(4, extras);
        }
        return size;
    }
}
