package io.adjoe.sdk;

/** Stands in for the adjoe SDK base exception. */
public class AdjoeException extends Exception {
    public AdjoeException(String message) {
        super(message);
    }

    public AdjoeException(String message, Throwable cause) {
        super(message, cause);
    }
}
