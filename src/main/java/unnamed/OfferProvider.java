package unnamed;

import com.melrolor.rewardscore.models.OfferOption;

/**
 * An offerwall SDK (PeanutLabs) as the offerwall handler drives it.
 */
public interface OfferProvider extends ProviderState {

    void openOffer(OfferOption option);
}
