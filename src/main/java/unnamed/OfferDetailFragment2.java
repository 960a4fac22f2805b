/*
 * Offer-detail screen for category 3 that keeps no data of its own. Each override asks the parent
 * OffersFragment with category 3. Without a parent it falls back to an empty list, false or null,
 * and loadMore does nothing. getParentFragment must return an OffersFragment, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.os.Bundle;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;

import java.util.ArrayList;

public class OfferDetailFragment2 extends BaseOfferFragment {
  public static OfferDetailFragment2 newInstance(Offer offer) {
    OfferDetailFragment2 fragment = new OfferDetailFragment2();
    Bundle args = new Bundle();
    // Stored under the key "Offer"; Offer must be Serializable for this call to compile.
    args.putSerializable("Offer", offer);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void loadMore(String offerTag) {
    OffersFragment offersFragment = (OffersFragment) getParentFragment();
    if (offersFragment != null) {
      offersFragment.loadNativeOffers(3,offerTag );
    }
  }

  @Override public ArrayList<NativeOffer> getNativeOffers(String offerId) {
    OffersFragment offersFragment = (OffersFragment) getParentFragment();
    if (offersFragment != null) {
      return offersFragment.getNativeOffers(3,offerId);
    }
    return new ArrayList<>();
  }

  @Override public boolean hasMore(String tag) {
    OffersFragment offersFragment = (OffersFragment) getParentFragment();
    if (offersFragment != null) {
      return offersFragment.hasMoreNativeOffers(3,tag);
    }
    return false;
  }

  @Override public Offer getOffer() {
    OffersFragment offersFragment = (OffersFragment) getParentFragment();
    if (offersFragment != null) {
      return offersFragment.getCategory3Offer();
    }
    return null;
  }

  @Override public ArrayList<String> getTags() {
    // Read from a static table keyed by the category number, so no parent fragment is needed here.
    return AppConfig2.offerTagsByCategory.get(3);
  }
}
