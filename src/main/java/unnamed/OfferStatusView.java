package unnamed;

import com.melrolor.rewardscore.models.NativeOfferInProgress;

import java.util.ArrayList;

/**
 * The status tab as NativeOffersPresenter drives it.
 */
public interface OfferStatusView {

    void showOffers(ArrayList<NativeOfferInProgress> offers);

    void addScrollListener();

    void appendOffers(ArrayList<NativeOfferInProgress> offers);

    void refreshAdapter();

    void stopRefreshing();

    void finishLoading();

    void showLoadingMore();

    void onLoadStateChanged(ApiUrls.LoadState state);

    void showDisclaimerInfo();

    void showOfferDetail(NativeOfferInProgress item);

    void showStatusHelp(FaqCategory first, FaqCategory second, FaqCategory third);
}
