package unnamed;

import android.app.Activity;

/** Stands in for the ironSource rewarded video API and the adapter callbacks its manager takes. */
public interface RewardedVideoApi {
    void initRewardedVideo(Activity activity, String appKey, String userId);

    boolean isRewardedVideoAvailable();

    void onAvailabilityChanged(boolean available, MediationAdapter adapter);

    void onRewardedVideoAdRewarded(PlacementInfo placement, MediationAdapter adapter);

    void onRewardedVideoAdClosed(MediationAdapter adapter);

    void onRewardedVideoAdShowFailed(AdapterError error, MediationAdapter adapter);

    void onRewardedVideoAdOpened(MediationAdapter adapter);
}
