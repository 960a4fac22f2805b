// Stands in for protobuf-lite's MessageLiteOrBuilder: what lite messages and their builders share.
package unnamed;

public interface MessageLiteOrBuilder {
}
