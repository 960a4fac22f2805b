package io.adjoe.sdk;

/** Stands in for the adjoe SDK listener of the payout request. */
public interface AdjoePayoutListener {
    void onPayoutExecuted(int coins);

    void onPayoutError(AdjoePayoutError error);
}
