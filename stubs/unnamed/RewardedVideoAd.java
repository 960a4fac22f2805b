package unnamed;

/**
 * Stands in for the Google Mobile Ads rewarded video ad: the listener told of its events.
 */
public class RewardedVideoAd {
    public RewardedVideoAdListener listener;

    public static RewardedVideoAdListener getListener(RewardedVideoAd ad) {
        return ad.listener;
    }
}
