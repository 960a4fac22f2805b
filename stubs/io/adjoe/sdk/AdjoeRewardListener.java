package io.adjoe.sdk;

/** Stands in for the adjoe SDK listener of the reward request. */
public interface AdjoeRewardListener {
    void onUserReceivesReward(AdjoeRewardResponse response);

    void onUserReceivesRewardError(AdjoeRewardResponseError error);
}
