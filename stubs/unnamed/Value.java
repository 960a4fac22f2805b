// Stands in for protobuf-nano's FieldData: the raw occurrences (tag and bytes) of one unknown field, kept in a ValueSparseArray.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class Value implements Cloneable {
    private ArrayList<Integer> tags = new ArrayList<>();
    private ArrayList<byte[]> data = new ArrayList<>();

    public void add(int tag, byte[] bytes) {
        tags.add(tag);
        data.add(bytes);
    }

    public void writeTo(CodedOutputWriter output) throws IOException {
        for (int i = 0; i < tags.size(); i++) {
            output.writeRawVarint32(tags.get(i));
            output.writeRawBytes(data.get(i));
        }
    }

    public int computeSerializedSize() {
        int size = 0;
        for (int i = 0; i < tags.size(); i++) {
            size += CodedOutputWriter.computeRawVarint32Size(tags.get(i)) + data.get(i).length;
        }
        return size;
    }

    @Override
    public Value clone() throws CloneNotSupportedException {
        Value copy = (Value) super.clone();
        copy.tags = new ArrayList<>(tags);
        copy.data = new ArrayList<>();
        for (byte[] bytes : data) {
            copy.data.add(bytes.clone());
        }
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Value)) {
            return false;
        }
        Value other = (Value) o;
        if (!tags.equals(other.tags) || data.size() != other.data.size()) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            if (!Arrays.equals(data.get(i), other.data.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = tags.hashCode();
        for (byte[] bytes : data) {
            hash = hash * 31 + Arrays.hashCode(bytes);
        }
        return hash;
    }
}
