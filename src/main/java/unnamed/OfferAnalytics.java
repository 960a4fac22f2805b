package unnamed;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.OfferOption;

/**
 * Analytics events for opened offers: a native offer's detail dialog, or an earn option handed to
 * an offerwall, survey or video network.
 */
public class OfferAnalytics {

    public static void reportNativeOffer(NativeOffer offer) {
        String network = offer.getNetwork() != null ? offer.getNetwork().getName() : offer.getNetworkName();
        MyApp.getInstance().getDataManager().trackEvent("Native Offers", "Open", network + " - " + offer.getName());
    }

    public static void reportOfferOption(OfferOption option, String network) {
        MyApp.getInstance().getDataManager().trackEvent("Offers", "Open " + network, option != null ? option.getName() : network);
    }
}
