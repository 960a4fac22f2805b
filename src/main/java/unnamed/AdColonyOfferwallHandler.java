package unnamed;

import com.melrolor.rewardscore.models.OfferOption;

/**
 * Opens the AdColony video earn option.
 */
public class AdColonyOfferwallHandler extends OfferwallHandler {

    public AdColonyOfferwallHandler(SessionHandler session) {
        super(session);
    }

    @Override
    public void open(OfferOption option) {
        getProviders().getAdColonyAdapter().show(option);
    }
}
