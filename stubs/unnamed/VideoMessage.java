// Stands in for the generated nano message VideoMessage, whose fields are not in the tree: it keeps what it reads and writes it back.
package unnamed;

public final class VideoMessage extends OpaqueMessage<VideoMessage> {
}
