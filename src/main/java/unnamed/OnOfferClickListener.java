package unnamed;

import com.melrolor.rewardscore.models.NativeOffer;

import java.util.ArrayList;

/**
 * The native offers list screen as NativeOfferBinder drives it.
 */
public interface OnOfferClickListener {

    void showOffers(ArrayList<NativeOffer> offers);

    void attachScrollListener();

    void showLoadingSpinner();

    void removeLoadingSpinner();

    void appendOffers(ArrayList<NativeOffer> offers);

    void updateTitle();

    void onLoadStateChanged(ApiUrls.LoadState state);

    void onOfferClick(NativeOffer offer);
}
