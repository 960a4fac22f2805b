/*
 * Protobuf-style message with a nested header, repeated items, payload and signature bytes, and a
 * version int, plus the superclass's unknown fields. mergeFrom reads tagged fields until tag 0.
 * writeTo emits the non-null fields in field-number order and then the unknown fields.
 * computeSerializedSize adds up the same fields, so it must change whenever writeTo changes.
 */
package unnamed;

import java.io.IOException;

public final class SessionMessage extends ExtendableMessage<SessionMessage> {

  public BytesMessage header = null;
  public ItemMessage[] items = ItemMessage.emptyArray();
  public byte[] payload = null;
  public byte[] signature = null;
  public Integer version = null;

  public SessionMessage() {
    unknownFields = null;
    cachedSize = -1;
  }

  @Override
  public final SessionMessage mergeFrom(
      final CodedInputReader input) throws java.io.IOException {
    while (true) {
      // Each tag is the field number shifted left by three, plus the wire type. Here 10, 18, 26
      // and 34 are fields 1 to 4, length-delimited, and 40 is field 5 as a varint.
      int tag = input.readTag();
      if (tag == 0) {
        break;
      }
      switch (tag) {
        case 10: {
          // A repeated header tag merges into the existing nested message instead of replacing it.
          if (header == null) {
            header = new BytesMessage();
          }
          input.readMessage(header);
          break;
        }
        case 18: {
          // The incoming count sizes one new array, and existing items are copied to its front; 3
          // existing items and 2 incoming give length 5.
          int arrayLength = FieldReader.getRepeatedFieldArrayLength(input, 18);
          int i = this.items == null ? 0 : this.items.length;
          ItemMessage[] newArray = new ItemMessage[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.items, 0, newArray, 0, i);
          }
          // Between items the next tag is read and dropped because it is the repeated field-2 tag.
          // After the last item the tag is left for the outer loop.
          for (; i < newArray.length - 1; i++) {
            newArray[i] = new ItemMessage();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          newArray[i] = new ItemMessage();
          input.readMessage(newArray[i]);
          this.items = newArray;
          break;
        }
        case 26: {
          payload = input.readBytes();
          break;
        }
        case 34: {
          signature = input.readBytes();
          break;
        }
        case 40: {
          version = input.readInt32();
          break;
        }
        // Unrecognized tags go to the superclass's unknown-field store; if that returns false,
        // parsing stops and returns what was read so far.
        default: {
          if (super.storeUnknownField(input, tag)) {
            break;
          }
          return this;
        }
      }
    }
    return this;
  }

  @Override
  public final void writeTo(CodedOutputWriter output) throws IOException {
    if (header != null) {
      output.writeMessage(1, header);
    }
    // Null entries in items are skipped here and in the size count, so sizes stay consistent.
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        if (items[i] != null) {
          output.writeMessage(2, items[i]);
        }
      }
    }
    if (payload != null) {
      output.writeBytes(3, payload);
    }
    if (signature != null) {
      output.writeBytes(4, signature);
    }
    if (version != null) {
      output.writeInt32(5, version);
    }
    // Unknown fields are written after all known fields.
    super.writeTo(output);
  }

  @Override
  public final int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (header != null) {
      size += CodedOutputWriter.computeMessageSize(1, header);
    }
    if (items != null && items.length > 0) {
      for (int i = 0; i < items.length; i++) {
        if (items[i] != null) {
          size += CodedOutputWriter.computeMessageSize(2, items[i]);
        }
      }
    }
    if (payload != null) {
      size += CodedOutputWriter.computeBytesSize(3, payload);
    }
    if (signature != null) {
      size += CodedOutputWriter.computeBytesSize(4, signature);
    }
    if (version != null) {
      size += CodedOutputWriter.computeInt32Size(5, version);
    }
    return size;
  }

}
