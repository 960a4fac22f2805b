package unnamed;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferCategory;
import com.melrolor.rewardscore.models.OfferOption;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Page 0 of the offers tab: the options of the categories that get no page of their own, then the
 * recommended native offers of every category.
 */
public class TopPicksFragment extends BaseOfferFragment {

    public static TopPicksFragment newInstance() {
        return new TopPicksFragment();
    }

    public final OffersFragment getOffersFragment() {
        return getParentFragment() instanceof OffersFragment ? (OffersFragment) getParentFragment() : null;
    }

    @Override
    public void loadMore(String key) {
        OffersFragment offersFragment = getOffersFragment();
        if (offersFragment != null)
            offersFragment.loadTopNativeOffers();
    }

    @Override
    public ArrayList<NativeOffer> getNativeOffers(String key) {
        ArrayList<NativeOffer> nativeOffers = new ArrayList<>();
        OffersFragment offersFragment = getOffersFragment();
        if (offersFragment != null && offersFragment.nativeOffersWrapper != null) {
            // A category cached under several keys (recommended_6, newest_6) is listed once.
            for (int category : new LinkedHashSet<>(offersFragment.nativeOffersWrapper.getNativeOffersCategories()))
                nativeOffers.addAll(offersFragment.getNativeOffers(category, RECOMMENDED));
        }
        return nativeOffers;
    }

    @Override
    public boolean hasMore(String key) {
        return false;
    }

    @Override
    public Offer getOffer() {
        Offer topPicks = new Offer();
        topPicks.setCategory(new OfferCategory(0, "Top Picks"));
        ArrayList<OfferOption> options = new ArrayList<>();
        OffersFragment offersFragment = getOffersFragment();
        if (offersFragment != null) {
            for (Offer offer : offersFragment.getOffers()) {
                if (offer.hideCategory() && offer.getOptions() != null)
                    options.addAll(offer.getOptions());
            }
        }
        topPicks.setOptions(options);
        return topPicks;
    }

    @Override
    public ArrayList<String> getTags() {
        return null;
    }
}
