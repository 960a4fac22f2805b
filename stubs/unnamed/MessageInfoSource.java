// Stands in for protobuf-lite's MessageInfoFactory: supplies the message info of the types it supports.
package unnamed;

public interface MessageInfoSource {
    boolean isSupported(Class<?> type);

    MessageMetadata messageInfoFor(Class<?> type);
}
