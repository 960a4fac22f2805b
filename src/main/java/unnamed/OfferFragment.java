/*
 * Offer page for one category that holds no data of its own and forwards every query to its parent
 * OffersFragment. Each override falls back to an empty result when there is no parent: no loading,
 * an empty list, false or null. Only the tag list comes from static configuration instead of the
 * parent.
 */
package unnamed;

import android.os.Bundle;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;

import java.util.ArrayList;

public class OfferFragment extends BaseOfferFragment {

    public OfferFragment() {

    }

    public static OfferFragment newInstance(Offer offer) {
        OfferFragment fragment = new OfferFragment();
        Bundle args = new Bundle();
        // Stored as a serializable argument under the key Offer, so it survives when the fragment
        // is recreated.
        args.putSerializable("Offer", offer);
        fragment.setArguments(args);
        return fragment;
    }

    // 6 is the offer category this fragment shows.
    @Override
    public void loadMore(String message) {
        // The cast expects the parent to be an OffersFragment; the result is null only when this
        // fragment has no parent at all.
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null) {
            offersFragment.loadNativeOffers(6, message);
        }

    }

    @Override
    public ArrayList<NativeOffer> getNativeOffers(String tag) {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null) {
            return offersFragment.getNativeOffers(6, tag);
        }
        return new ArrayList<>();
    }

    @Override
    public boolean hasMore(String tag) {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null) {
            return offersFragment.hasMoreNativeOffers(6, tag);
        }
        return false;
    }

    @Override
    public Offer getOffer() {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null) {
            return offersFragment.getCategory6Offer();
        }
        return null;
    }


    @Override
    public ArrayList<String> getTags() {
        // Returns the configured tag list for category 6, or null if the configuration has no
        // entry for it.
        return AppConfig2.offerTagsByCategory.get(6);
    }
}
