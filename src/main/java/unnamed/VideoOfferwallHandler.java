package unnamed;

import com.melrolor.rewardscore.models.OfferOption;

/**
 * Opens the rewarded video earn option.
 */
public class VideoOfferwallHandler extends OfferwallHandler {

    public VideoOfferwallHandler(SessionHandler session) {
        super(session);
    }

    @Override
    public void open(OfferOption option) {
        getProviders().getVideoProvider().show(option);
    }
}
