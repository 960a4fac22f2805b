// Stands in for protobuf-lite's LazyFieldLite: holds a message value (kept parsed here, so nothing is left to initialize).
package unnamed;

public class LazyField {
    private Message2 value;

    /** Values are held parsed, so there is nothing to parse before a read. */
    public static void ensureInitialized() {
    }

    /** Sets the value; returns the one it replaces. */
    public Object setMessage(Message2 message) {
        Message2 previous = value;
        value = message;
        return previous;
    }
}
