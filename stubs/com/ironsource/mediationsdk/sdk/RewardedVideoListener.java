// Stand-in for the IronSource rewarded video listener (the SDK is not built here).
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoListener {

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdRewarded();

    void onRewardedVideoAdClosed();
}
