/*
 * Protocol-buffer message whose fields 1 to 9 are handled by writeTo, computeSerializedSize and
 * readFields. readFields reads tags until tag 0, or until storeUnknownField declines one. It
 * merges nested messages into existing instances and appends repeated values to existing arrays,
 * so reading twice adds to the arrays. computeSerializedSize must add up exactly what writeTo
 * emits. Both need typeCode to be non-null, since field 1 is always written.
 */
package unnamed;

import java.io.IOException;

public final class AdResourceInfo extends ExtendableMessage<AdResourceInfo> {

    public Integer typeCode = null;
    public String label = null;
    public SessionMessage image = null;
    public VideoMessage video = null;
    public Integer priority = null;
    public int[] sizes = FieldReader.EMPTY_INT_ARRAY;
    public String description = null;
    public Integer adType = null;
    public String[] tags = FieldReader.EMPTY_STRING_ARRAY;

    /**
     * Shared zero-length array created on first use; the volatile field and the second null check
     * inside the lock make the double-checked creation publish one instance.
     */
    public static volatile AdResourceInfo[] EMPTY_ARRAY;

    public static AdResourceInfo[] getEmptyArray() {
        if(EMPTY_ARRAY == null) {
            synchronized(MessageLocks.LOCK) {
                if(EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new AdResourceInfo[0];
                }
            }
        }

        return EMPTY_ARRAY;
    }

    public AdResourceInfo() {
        unknownFields = null;
        cachedSize = -1;
    }

    @Override
    public final LiteMessage mergeFrom(CodedInputReader input) throws IOException {
        return this.readFields(input);
    }

    @Override
    public final void writeTo(CodedOutputWriter output) throws IOException {
        // typeCode is unboxed without a null check, so it must be set before serializing; unlike
        // the other fields it is always written.
        output.writeInt32(1, typeCode.intValue());
        if(label != null) {
            output.writeString(2, label);
        }

        if(image != null) {
            output.writeMessage(3, image);
        }

        if(video != null) {
            output.writeMessage(4, video);
        }

        if(priority != null) {
            output.writeInt32(5, priority.intValue());
        }

        // Repeated field 6 is written unpacked, one tag per element; computeSerializedSize counts
        // one tag byte for each.
        if(sizes != null && sizes.length > 0) {
            for(int i = 0; i < sizes.length; ++i) {
                output.writeInt32(6, sizes[i]);
            }
        }

        if(description != null) {
            output.writeString(7, description);
        }

        if(adType != null) {
            output.writeInt32(8, adType.intValue());
        }

        // Null entries are skipped, matching the count kept in computeSerializedSize.
        if(tags != null && tags.length > 0) {
            for(int i1 = 0; i1 < tags.length; ++i1) {
                String s = tags[i1];
                if(s != null) {
                    output.writeString(9, s);
                }
            }
        }

        // The superclass writes whatever it holds after the known fields.
        super.writeTo(output);
    }

    public final AdResourceInfo readFields(CodedInputReader input) throws IOException {
        while(true) {
            // Each tag is field number times 8 plus wire type, e.g. 50 = 6 * 8 + 2 is field 6
            // length-delimited, while 48 = 6 * 8 + 0 is the same field as a single varint.
            int tag = input.readTag();
            ExtendableMessage message;
            switch(tag) {
                case 0:
                    return this;
                case 8:
                    this.typeCode = Integer.valueOf(input.readInt32());
                    continue;
                case 18:
                    this.label = input.readString();
                    continue;
                case 26:
                    // Nested messages are created lazily, and later occurrences merge into the
                    // same instance through readMessage after the switch.
                    if(this.image == null) {
                        this.image = new SessionMessage();
                    }

                    message = this.image;
                    // break rather than continue, so control reaches readMessage at the bottom of
                    // the loop.
                    break;
                case 34:
                    if(this.video == null) {
                        this.video = new VideoMessage();
                    }

                    message = this.video;
                    break;
                case 40:
                    this.priority = Integer.valueOf(input.readInt32());
                    continue;
                case 48:
                    int sizeCount = FieldReader.getRepeatedFieldArrayLength(input, 48);
                    // Values are appended after existing ones. Example: 2 stored sizes and
                    // sizeCount 3 give an array of 5; indices 2 and 3 are read in the loop, each
                    // followed by readTag to consume the repeated tag, and index 4 after it.
                    int sizeIndex = this.sizes == null ? 0 : this.sizes.length;
                    int[] newSizes = new int[sizeCount + sizeIndex];
                    if(sizeIndex != 0) {
                        System.arraycopy(this.sizes, 0, newSizes, 0, sizeIndex);
                    }

                    while(sizeIndex < newSizes.length - 1) {
                        newSizes[sizeIndex] = input.readInt32();
                        input.readTag();
                        ++sizeIndex;
                    }

                    // The last value is read without consuming a tag, so the next loop iteration
                    // reads the tag of the following field.
                    newSizes[sizeIndex] = input.readInt32();
                    this.sizes = newSizes;
                    continue;
                case 50:
                    // packed encoding: count the values first, then rewind and read them
                    int limit = input.pushLimit(input.readRawVarint32());
                    int startPosition = input.getPosition();
                    int packedCount = 0;
                    while(input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        ++packedCount;
                    }

                    input.rewindToPosition(startPosition);
                    int packedIndex = this.sizes == null ? 0 : this.sizes.length;
                    int[] packedSizes = new int[packedCount + packedIndex];
                    if(packedIndex != 0) {
                        System.arraycopy(this.sizes, 0, packedSizes, 0, packedIndex);
                    }

                    while(packedIndex < packedSizes.length) {
                        packedSizes[packedIndex] = input.readInt32();
                        ++packedIndex;
                    }

                    this.sizes = packedSizes;
                    // The outer limit is restored only after all packed bytes are consumed, so
                    // parsing continues right after this field.
                    input.popLimit(limit);
                    continue;
                case 58:
                    this.description = input.readString();
                    continue;
                case 64:
                    int enumPosition = input.getPosition();
                    try {
                        int value = input.readInt32();
                        // Only 0 to 3 are accepted as adType; any other number goes to the catch
                        // below.
                        if(value >= 0) {
                            if(value <= 3) {
                                this.adType = Integer.valueOf(value);
                                continue;
                            }
                        }

                        throw new IllegalArgumentException(value + " is not a valid enum AdResourceType");
                    }

                    catch(IllegalArgumentException e) {
                        // Rewinding to before the value hands the raw out-of-range number to
                        // storeUnknownField instead of dropping it.
                        input.rewindToPosition(enumPosition);
                        this.storeUnknownField(input, tag);
                        continue;
                    }

                case 74:
                    int tagCount = FieldReader.getRepeatedFieldArrayLength(input, 74);
                    int tagIndex = this.tags == null ? 0 : this.tags.length;
                    String[] newTags = new String[tagCount + tagIndex];
                    if(tagIndex != 0) {
                        System.arraycopy(this.tags, 0, newTags, 0, tagIndex);
                    }

                    while(tagIndex < newTags.length - 1) {
                        newTags[tagIndex] = input.readString();
                        input.readTag();
                        ++tagIndex;
                    }

                    newTags[tagIndex] = input.readString();
                    this.tags = newTags;
                    continue;
                default:
                    // When storeUnknownField returns false, parsing stops here and the message
                    // read so far is returned.
                    if(!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    continue;
            }

            input.readMessage(message);
        }
    }

    @Override
    public final int computeSerializedSize() {
        // Starts from the superclass size; field 1 is always counted, matching writeTo.
        int size = super.computeSerializedSize() + CodedOutputWriter.computeInt32Size(1, typeCode.intValue());
        if(label != null) {
            size += CodedOutputWriter.computeStringSize(2, label);
        }

        if(image != null) {
            size += CodedOutputWriter.computeMessageSize(3, image);
        }

        if(video != null) {
            size += CodedOutputWriter.computeMessageSize(4, video);
        }

        if(priority != null) {
            size += CodedOutputWriter.computeInt32Size(5, priority.intValue());
        }

        if(sizes != null && sizes.length > 0) {
            int dataSize = 0;
            for(int i = 0; i < sizes.length; ++i) {
                dataSize += CodedOutputWriter.computeInt32SizeNoTag(sizes[i]);
            }

            // Each unpacked element costs one tag byte plus its varint size. Example: sizes {1,
            // 300} give 1 + 2 data bytes plus 2 tag bytes, 5 in total.
            size = size + dataSize + 1 * sizes.length;
        }

        if(description != null) {
            size += CodedOutputWriter.computeStringSize(7, description);
        }

        if(adType != null) {
            size += CodedOutputWriter.computeInt32Size(8, adType.intValue());
        }

        if(tags != null && tags.length > 0) {
            int dataSize = 0;
            int count = 0;
            for(int i1 = 0; i1 < tags.length; ++i1) {
                String s = tags[i1];
                if(s != null) {
                    ++count;
                    dataSize += CodedOutputWriter.computeStringSizeNoTag(s);
                }
            }

            // Only non-null tags count, so {"a", null} adds 1 tag byte plus 2 bytes for "a"
            // (length prefix and one character), 3 in total.
            size = size + dataSize + 1 * count;
        }

        return size;
    }

}
