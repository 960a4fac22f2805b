// Stands in for protobuf-lite's MessageLite: a lite message.
package unnamed;

public interface Message2 extends MessageLiteOrBuilder {
}
