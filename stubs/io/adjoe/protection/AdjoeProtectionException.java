package io.adjoe.protection;

/** Stands in for the adjoe protection library's exception. */
public class AdjoeProtectionException extends Exception {
    public AdjoeProtectionException(String message) {
        super(message);
    }

    public AdjoeProtectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
