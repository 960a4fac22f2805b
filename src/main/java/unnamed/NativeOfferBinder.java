package unnamed;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.responsehandler.OffersByCategoryResponse;

import java.util.ArrayList;

/**
 * Loads the native offers of a server offerwall (offers/offerwall/{option id}) page by page for
 * NativeOffersActivity and binds its rows.
 */
public class NativeOfferBinder {

    public static final String TAG = "NativeOfferBinder";

    public OfferOption option;
    public OnOfferClickListener view;
    public ApiClient api;
    public Paging paging;
    public final ArrayList<NativeOffer> offers = new ArrayList<>();
    public boolean loading = false;
    public boolean moreAvailable = true;
    public String errorMessage = "";

    public NativeOfferBinder(OfferOption option, OnOfferClickListener view, ApiClient api, Paging paging) {
        this.option = option;
        this.view = view;
        this.api = api;
        this.paging = paging;
    }

    public void loadFirstPage() {
        view.updateTitle();
        offers.clear();
        paging.setOffset(0);
        moreAvailable = true;
        if (!AppUtils2.isNetworkAvailable()) {
            view.onLoadStateChanged(ApiUrls.LoadState.NO_INTERNET);
            return;
        }
        view.onLoadStateChanged(ApiUrls.LoadState.IS_LOADING);
        fetch(true);
    }

    public void retry() {
        loadFirstPage();
    }

    /**
     * The next page is asked for when the last visible row reaches the end of the list.
     */
    public void onScrolled(int itemCount, int childCount, int lastVisible) {
        if (!loading && moreAvailable && lastVisible + 1 >= itemCount) {
            view.showLoadingSpinner();
            fetch(false);
        }
    }

    public final void fetch(final boolean firstPage) {
        loading = true;
        String type = option != null ? String.valueOf(option.getId()) : "";
        api.getNativeOffers(type, paging, new ApiClient.ResponseCallback<OffersByCategoryResponse>() {
            @Override
            public void onResponse(OffersByCategoryResponse response) {
                loading = false;
                ArrayList<NativeOffer> page = response.getData() != null ? response.getData() : new ArrayList<NativeOffer>();
                moreAvailable = page.size() >= paging.getCount();
                paging.setOffset(paging.getOffset() + page.size());
                offers.addAll(page);
                if (firstPage) {
                    if (offers.isEmpty()) {
                        view.onLoadStateChanged(ApiUrls.LoadState.EMPTY_RESPONSE);
                        return;
                    }
                    view.showOffers(offers);
                    view.attachScrollListener();
                    view.onLoadStateChanged(ApiUrls.LoadState.LOADED);
                } else if (page.isEmpty()) {
                    view.removeLoadingSpinner();
                } else {
                    // The adapter diffs against the whole list, which replaces the loading row.
                    view.appendOffers(new ArrayList<>(offers));
                }
            }

            @Override
            public void onError(String message) {
                loading = false;
                errorMessage = message != null ? message : "";
                Logger2.log(TAG, "Error: " + errorMessage);
                if (firstPage)
                    view.onLoadStateChanged(ApiUrls.LoadState.IS_ERROR);
                else
                    view.removeLoadingSpinner();
            }
        });
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void bind(NativeOffersAdapter.NativeOfferViewHolder holder, int position) {
        NativeOffer offer = offers.get(position);
        holder.setTitle(offer.getName());
        holder.setDescription(offer.getDescription());
        holder.setCoins("+" + Math.round(offer.getCoinsAmount()));
        holder.setIcon(offer.getIcon());
        holder.setOnClickListener(view, offer);
    }
}
