package io.adjoe.sdk;

/** Stands in for the adjoe SDK exception of a request the server refused. */
public class AdjoeServerException extends AdjoeException {
    public AdjoeServerException(String message) {
        super(message);
    }

    public AdjoeServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
