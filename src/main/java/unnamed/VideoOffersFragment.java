package unnamed;

import android.os.Bundle;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;

import java.util.ArrayList;

/**
 * Shows the category 2 (video) offer and its native offers, through the parent OffersFragment.
 */
public class VideoOffersFragment extends BaseOfferFragment {

    public static VideoOffersFragment newInstance(Offer offer) {
        VideoOffersFragment fragment = new VideoOffersFragment();
        Bundle args = new Bundle();
        args.putSerializable("Offer", offer);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadMore(String key) {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null)
            offersFragment.loadNativeOffers(2, key);
    }

    @Override
    public ArrayList<NativeOffer> getNativeOffers(String key) {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        if (offersFragment != null)
            return offersFragment.getNativeOffers(2, key);
        return new ArrayList<>();
    }

    @Override
    public boolean hasMore(String key) {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        return offersFragment != null && offersFragment.hasMoreNativeOffers(2, key);
    }

    @Override
    public Offer getOffer() {
        OffersFragment offersFragment = (OffersFragment) getParentFragment();
        return offersFragment != null ? offersFragment.getCategory2Offer() : null;
    }

    @Override
    public ArrayList<String> getTags() {
        return AppConfig2.offerTagsByCategory.get(2);
    }
}
