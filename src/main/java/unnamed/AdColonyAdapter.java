/*
 * Wraps the AdColony interstitial SDK as a survey provider. setUpWithUserId configures the SDK
 * with the user id and requests an interstitial. The listener stores each filled ad in
 * interstitial and requests a new one when the held ad is expiring, and onResume requests again
 * when none is held or it has expired. show logs the offer option for analytics, then plays the
 * held ad or falls back to a video-unavailable dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.melrolor.rewardscore.models.OfferOption;

import java.util.MissingResourceException;

public class AdColonyAdapter extends SurveyProvider {
    public static final String TAG = "hg4";

    public Activity activity;
    public Context context;
    /**
     * Null until the first fill; each onRequestFilled replaces it, and an expired ad stays here
     * until a later fill replaces it.
     */
    public AdColonyInterstitial interstitial;

    public AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        @Override
        public void onRequestFilled(AdColonyInterstitial ad) {
            interstitial = ad;
            Logger2.log(TAG, "onRequestFilled");
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            Logger2.log(TAG, "onOpened");
        }

        @Override
        public void onExpiring(AdColonyInterstitial ad) {
            // Passing this same listener again means the replacement ad arrives through
            // onRequestFilled above.
            AdColony.requestInterstitial(context.getString(StringResourceIds.adcolony_zone_id), this);
            Logger2.log(TAG, "onExpiring");
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            Logger2.log(TAG, "onRequestNotFilled");
        }
    };

    public AdColonyAdapter(Activity activity) {
        this.activity = activity;
        // The activity doubles as the Context used to read the zone and app id strings.
        this.context = activity;
    }

    @Override
    public boolean isAvailable() {
        // Uses the same test as show(), so isAvailable() is true exactly when show() would play the ad
        // instead of the toast.
        return interstitial != null && !interstitial.isExpired();
    }

    public void onResume() {
        Logger2.log(TAG, "onResume");

        if (interstitial == null || interstitial.isExpired()) {
            AdColony.requestInterstitial(context.getString(StringResourceIds.adcolony_zone_id), interstitialListener);
        }
    }

    public void setUpWithUserId(String userId) {
        Logger2.log(TAG, "AdColony setUpWithUserId called!");

        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID(userId);

        // A MissingResourceException from configure is swallowed, and the interstitial request
        // below runs either way.
        try {
            AdColony.configure(activity, appOptions,
                    context.getString(StringResourceIds.adcolony_app_id),
                    context.getString(StringResourceIds.adcolony_zone_id));
        } catch (MissingResourceException e) { }

        AdColony.requestInterstitial(context.getString(StringResourceIds.adcolony_zone_id), interstitialListener);
    }

    public void show(OfferOption offerOption) {
        // Reported before the availability check, so the option is logged even when the dialog is
        // shown instead of the ad.
        OfferAnalytics.reportOfferOption(offerOption, "AdColony");

        if (interstitial != null && !interstitial.isExpired()) {
            interstitial.show();
        } else {
            ToastHelper.showDialog(activity,
                    activity.getResources().getString(StringResourceIds.video_unavailable_title),
                    activity.getResources().getString(StringResourceIds.video_unavailable_message));
        }
    }
}
