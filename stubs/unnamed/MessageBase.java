// Stands in for protobuf-nano's ExtendableMessageNano under the second name some messages use.
package unnamed;

public abstract class MessageBase<M extends MessageBase<M>> extends ExtendableMessage<M> {
}
