// Stands in for protobuf-lite's Internal.ProtobufList under the second name the list copies implement.
package unnamed;

public interface ProtobufList2<E> extends ProtobufList<E> {

    @Override
    ProtobufList2<E> mutableCopyWithCapacity(int capacity);
}
