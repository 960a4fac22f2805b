package unnamed;

import com.melrolor.rewardscore.models.OfferOption;

/**
 * Opens the offerwall (PeanutLabs) earn option.
 */
public class OfferOfferwallHandler extends OfferwallHandler {

    public OfferOfferwallHandler(SessionHandler session) {
        super(session);
    }

    @Override
    public void open(OfferOption option) {
        getProviders().getOfferProvider().openOffer(option);
    }
}
