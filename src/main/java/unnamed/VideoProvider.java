package unnamed;

import android.app.Activity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.melrolor.rewardscore.models.OfferOption;

/**
 * Rewarded videos through the IronSource mediation: set up with the user id, shown when one is
 * loaded, else the "video unavailable" message.
 */
public class VideoProvider extends SurveyProvider {

    public static final String TAG = "VideoProvider";

    public Activity activity;
    public boolean available = false;

    public RewardedVideoListener videoListener = new RewardedVideoListener() {
        @Override
        public void onRewardedVideoAvailabilityChanged(boolean isAvailable) {
            available = isAvailable;
            Logger2.log(TAG, "Availability: " + isAvailable);
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Logger2.log(TAG, "onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoAdRewarded() {
            Logger2.log(TAG, "onRewardedVideoAdRewarded");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Logger2.log(TAG, "onRewardedVideoAdClosed");
        }
    };

    public VideoProvider(Activity activity) {
        this.activity = activity;
    }

    public void setUpWithUserId(String userId) {
        IronSource.setRewardedVideoListener(videoListener);
        IronSource.setUserId(userId);
        IronSource.init(activity, activity.getString(R.string.ironsource_app_key));
    }

    @Override
    public boolean isAvailable() {
        return available && IronSource.isRewardedVideoAvailable();
    }

    public void show(OfferOption option) {
        OfferAnalytics.reportOfferOption(option, "IronSource");
        if (isAvailable()) {
            available = false;
            IronSource.showRewardedVideo();
        } else {
            ToastHelper.showDialog(activity,
                    activity.getString(StringResourceIds.video_unavailable_title),
                    activity.getString(StringResourceIds.video_unavailable_message));
        }
    }
}
