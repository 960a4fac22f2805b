package io.adjoe.sdk;

/** Stands in for the adjoe SDK coin totals of a user. */
public class AdjoeRewardResponse {
    public final int reward;
    public final int availablePayoutCoins;
    public final int alreadySpentCoins;

    public AdjoeRewardResponse(int reward, int availablePayoutCoins, int alreadySpentCoins) {
        this.reward = reward;
        this.availablePayoutCoins = availablePayoutCoins;
        this.alreadySpentCoins = alreadySpentCoins;
    }
}
