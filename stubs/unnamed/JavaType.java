// Stands in for protobuf-lite's JavaType: the Java kind a field's values take.
package unnamed;

public enum JavaType {
    VOID, INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
