// Stands in for protobuf-nano's ExtendableMessageNano: a message that keeps the fields it does not know and writes them back.
package unnamed;

import java.io.IOException;

public abstract class ExtendableMessage<M extends ExtendableMessage<M>> extends LiteMessage {
    /** The unknown fields read so far, by field number; null while there are none. */
    public ValueSparseArray unknownFields;

    /**
     * Keeps the field whose tag was just read, skipping over it. False for an end-group tag,
     * which ends the message.
     */
    public boolean storeUnknownField(CodedInputReader input, int tag) throws IOException {
        int start = input.getPosition();
        if (!input.skipField(tag)) {
            return false;
        }
        byte[] data = input.getData(start, input.getPosition() - start);
        if (unknownFields == null) {
            unknownFields = new ValueSparseArray();
        }
        Value value = unknownFields.get(tag >>> 3);
        if (value == null) {
            value = new Value();
            unknownFields.put(tag >>> 3, value);
        }
        value.add(tag, data);
        return true;
    }

    @Override
    public void writeTo(CodedOutputWriter output) throws IOException {
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.size(); i++) {
                unknownFields.valueAt(i).writeTo(output);
            }
        }
    }

    @Override
    public int computeSerializedSize() {
        int size = 0;
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.size(); i++) {
                size += unknownFields.valueAt(i).computeSerializedSize();
            }
        }
        return size;
    }
}
