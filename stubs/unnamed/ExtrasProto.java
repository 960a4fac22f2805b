// Stands in for the generated nano message ExtrasProto, whose fields are not in the tree: it keeps what it reads and writes it back.
package unnamed;

public final class ExtrasProto extends OpaqueMessage<ExtrasProto> {
}
