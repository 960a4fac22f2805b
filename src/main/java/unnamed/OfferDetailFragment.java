/*
 * Offer fragment for the first category. It reads its offer from the enclosing OffersFragment and
 * its tags from the category-1 config entry, and reports no native offers and no further pages.
 */
package unnamed;

import android.os.Bundle;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;

import java.util.ArrayList;

public class OfferDetailFragment extends BaseOfferFragment {

    public static OfferDetailFragment newInstance(Offer offer) {
        OfferDetailFragment fragment = new OfferDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("Offer", offer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Offer getOffer() {
        // Throws ClassCastException if the parent is another fragment type; returns null when
        // there is no parent fragment.
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null) {
            return offersFragment.getCategory1Offer();
        }
        return null;
    }

    @Override
    public ArrayList<String> getTags() {
        return AppConfig2.offerTagsByCategory.get(1);
    }

    @Override
    public void loadMore(String category) {

    }

    @Override
    public boolean hasMore(String category) {
        return false;
    }

    @Override
    public ArrayList<NativeOffer> getNativeOffers(String category) {
        return null;
    }
}
