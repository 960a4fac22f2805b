// Stands in for protobuf-lite's Extension: a field declared outside the message it extends.
package unnamed;

public abstract class Extension<T> {
}
