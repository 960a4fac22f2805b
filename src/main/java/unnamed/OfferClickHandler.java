/*
 * Handles an offer click by logging under the tag, then recording a click if the host returns an
 * analytics tracker; a null tracker skips tracking.
 */
package unnamed;

import com.melrolor.rewardscore.models.OfferOption;

public class OfferClickHandler extends BaseTaskHandler {

    public static final String TAG = "jf4";

    public OfferClickHandler(TaskHost2 host) {
        super(host);
    }

    @Override
    public void onOfferClicked(OfferOption offer) {
        Logger2.log(TAG, "Clicked");
        AnalyticsTracker tracker = host.getAnalyticsTracker();
        if (tracker != null) {
            tracker.trackClick();
        }
    }
}
