/*
 * On an offer click, asks the host for its offer tracker and calls track(); when the host has no
 * tracker, the click is ignored.
 */
package unnamed;

import com.melrolor.rewardscore.models.OfferOption;

public class RewardOfferHandler extends BaseTaskHandler {

    public RewardOfferHandler(TaskHost2 host) {
        super(host);
    }

    @Override
    public void onOfferClicked(OfferOption option) {
        OfferTracker tracker = this.host.getOfferTracker();
        if (tracker != null) {
            tracker.track();
        }
    }
}
