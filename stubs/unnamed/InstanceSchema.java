// Stands in for protobuf-lite's NewInstanceSchema: makes a new message like a default instance.
package unnamed;

public interface InstanceSchema {
    Object newInstance(Object defaultInstance);
}
