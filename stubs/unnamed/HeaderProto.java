// Stands in for the generated nano message HeaderProto, whose fields are not in the tree: it keeps what it reads and writes it back.
package unnamed;

public final class HeaderProto extends OpaqueMessage<HeaderProto> {
}
