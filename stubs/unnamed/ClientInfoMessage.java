// Stands in for the generated nano message ClientInfoMessage, whose fields are not in the tree: it keeps what it reads and writes it back.
package unnamed;

public final class ClientInfoMessage extends OpaqueMessage<ClientInfoMessage> {
}
