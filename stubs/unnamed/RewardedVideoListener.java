package unnamed;

/** Stands in for the ironSource listener of the app: availability, opened, closed, rewarded. */
public interface RewardedVideoListener {
    void notifyAvailability(boolean available);

    void notifyRewarded(PlacementInfo placement);

    void notifyShowFailed(AdapterError error);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();
}
