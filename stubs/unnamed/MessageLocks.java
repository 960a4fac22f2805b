// Stands in for protobuf-nano's InternalNano.LAZY_INIT_LOCK: the lock generated messages make their shared empty arrays under.
package unnamed;

public final class MessageLocks {
    public static final Object LOCK = new Object();
}
