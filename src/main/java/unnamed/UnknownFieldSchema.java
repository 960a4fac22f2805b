/*
 * Abstract adapter for storing protobuf fields that a message does not recognize. Subclasses
 * supply the builder type B and the finished type T. mergeOneField reads one tagged field from a
 * ProtoReader and routes it to the matching add method by wire type.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbu;

import java.io.IOException;

public abstract class UnknownFieldSchema<T, B> {
    public abstract B newBuilder();

    public abstract T getFromMessage(Object message);

    public abstract void addFixed32(B builder, int number, int value);

    public abstract void addVarint(B builder, int number, long value);

    public abstract void addLengthDelimited(B builder, int number, ByteString value);

    public abstract void addGroup(B builder, int number, T subFieldSet);

    public abstract void setToMessage(Object message, T fields);

    public abstract void a(T message, MessageWriter writer) throws IOException;

    public abstract boolean shouldDiscardUnknownFields(ProtoReader reader);

    // The low three bits of a tag hold the wire type, the rest the field number.
    public final boolean mergeOneField(B unknownFields, ProtoReader reader) throws IOException {
        int tag = reader.getTag();
        // Example: tag 26 gives field number 3 and wire type 2, a length-delimited value.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType == 0) {
            addVarint(unknownFields, fieldNumber, reader.readInt64());
            return true;
        } else if (wireType == 1) {
            addFixed64(unknownFields, fieldNumber, reader.readFixed64());
            return true;
        } else if (wireType == 2) {
            addLengthDelimited(unknownFields, fieldNumber, reader.readBytes());
            return true;
        } else if (wireType == 3) {
            // A start-group field collects nested fields into a fresh builder. Collection stops
            // when a nested call returns false at an end-group tag, or when the reader reports
            // Integer.MAX_VALUE as the field number.
            B subFields = newBuilder();
            // For field 5 the expected end tag is 5 << 3 | 4 = 44, and any other tag found after
            // the loop is rejected.
            int endGroupTag = 4 | fieldNumber << 3;
            while (reader.getFieldNumber() != Integer.MAX_VALUE && mergeOneField(subFields, reader)) {
            }
            if (endGroupTag != reader.getTag()) {
                throw zzbbu.e();
            }
            addGroup(unknownFields, fieldNumber, toImmutable(subFields));
            return true;
        } else if (wireType == 4) {
            // End-group returns false so an enclosing group loop stops, leaving the tag for the
            // caller to check.
            return false;
        } else if (wireType == 5) {
            addFixed32(unknownFields, fieldNumber, reader.readFixed32());
            return true;
        } else {
            throw zzbbu.f();
        }
    }

    public abstract B getBuilderFromMessage(Object message);

    public abstract void addFixed64(B builder, int number, long value);

    public abstract void setBuilderToMessage(Object message, B builder);

    public abstract void b(T message, MessageWriter writer) throws IOException;

    public abstract int c(T message);

    public abstract T merge(T target, T source);

    public abstract void makeImmutable(Object message);

    public abstract T toImmutable(B builder);

    public abstract int f(T message);
}
