// Stands in for protobuf-lite's MessageInfo: the description of a message's fields a generated message builds.
package unnamed;

public interface MessageMetadata {
}
