package io.adjoe.sdk;

/** Stands in for the adjoe SDK payout failure: a reason code or the exception behind it. */
public class AdjoePayoutError {
    public final int reason;
    public final AdjoeException exception;

    public AdjoePayoutError(int reason) {
        this.reason = reason;
        this.exception = null;
    }

    public AdjoePayoutError(AdjoeException exception) {
        this.reason = -1;
        this.exception = exception;
    }
}
