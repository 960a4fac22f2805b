package io.adjoe.sdk;

/** Stands in for the adjoe SDK reward request failure. */
public class AdjoeRewardResponseError {
    public final AdjoeException exception;

    public AdjoeRewardResponseError(AdjoeException exception) {
        this.exception = exception;
    }
}
