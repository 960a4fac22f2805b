package unnamed;

import android.os.Bundle;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;

import java.util.ArrayList;

/**
 * Shows the category 4 (survey) offer and its native offers, through the parent OffersFragment.
 */
public class SurveyOffersFragment extends BaseOfferFragment {

    public static SurveyOffersFragment newInstance(Offer offer) {
        SurveyOffersFragment fragment = new SurveyOffersFragment();
        Bundle args = new Bundle();
        args.putSerializable("Offer", offer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadMore(String key) {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null)
            offersFragment.loadNativeOffers(4, key);
    }

    @Override
    public ArrayList<NativeOffer> getNativeOffers(String key) {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null)
            return offersFragment.getNativeOffers(4, key);
        return new ArrayList<>();
    }

    @Override
    public boolean hasMore(String key) {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        return offersFragment != null && offersFragment.hasMoreNativeOffers(4, key);
    }

    @Override
    public Offer getOffer() {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        return offersFragment != null ? offersFragment.getCategory4Offer() : null;
    }

    @Override
    public ArrayList<String> getTags() {
        return AppConfig2.offerTagsByCategory.get(4);
    }
}
