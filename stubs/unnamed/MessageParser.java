// Stands in for protobuf-lite's Parser under the second name some messages use for it.
package unnamed;

public interface MessageParser<M> extends Parser<M> {
}
