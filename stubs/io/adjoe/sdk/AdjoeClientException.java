package io.adjoe.sdk;

/** Stands in for the adjoe SDK exception of a request the client could not make or read. */
public class AdjoeClientException extends AdjoeException {
    public AdjoeClientException(String message) {
        super(message);
    }

    public AdjoeClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
