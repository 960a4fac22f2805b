// Stands in for protobuf-lite's Internal.ProtobufList: a list that can be frozen, and copied to a mutable one.
package unnamed;

import java.util.List;

public interface ProtobufList<E> extends List<E> {

    void makeImmutable();

    boolean isModifiable();

    ProtobufList<E> mutableCopyWithCapacity(int capacity);
}
