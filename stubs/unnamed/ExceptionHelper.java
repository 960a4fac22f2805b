package unnamed;

/**
 * Stands in for RxJava's Exceptions helpers. handleFatal is Exceptions.throwIfFatal: errors no
 * stream may swallow (virtual machine errors, thread death, linkage errors) are thrown on, any
 * other throwable is left to the caller. throwIfFatal is Exceptions.propagate, as the scheduler
 * hooks call it where the throwable has to leave: it always throws, a checked exception wrapped
 * in a RuntimeException.
 */
public final class ExceptionHelper {
    public static void handleFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        } else if (t instanceof ThreadDeath) {
            throw (ThreadDeath) t;
        } else if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    public static void throwIfFatal(Throwable t) {
        handleFatal(t);
        if (t instanceof RuntimeException) {
            throw (RuntimeException) t;
        } else if (t instanceof Error) {
            throw (Error) t;
        }
        throw new RuntimeException(t);
    }
}
