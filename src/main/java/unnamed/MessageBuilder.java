/*
 * Builder contract for merging a message in and building it, either complete or partial.
 */
package unnamed;

public interface MessageBuilder extends MessageLiteOrBuilder, Cloneable {

  MessageBuilder mergeFrom(Message2 msg);

  Message2 build();

  Message2 buildPartial();
}
