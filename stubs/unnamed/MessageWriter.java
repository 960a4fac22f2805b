// Stands in for protobuf-lite's Writer: the sink unknown fields are written to.
package unnamed;

public interface MessageWriter {
}
