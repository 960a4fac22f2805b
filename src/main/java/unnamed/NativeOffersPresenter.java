/*
 * Presenter for a paged list of offers filtered by status. refresh, setStatusFilter, load and
 * onScroll all lead into fetchOffers, whose response callback filters the page, appends it to the
 * shared offers list, advances paging and decides whether to show rows, fetch the next page or
 * report an empty result. The flags isLoading, refreshing, loadingNext and moreAvailable carry
 * state between these calls and the callback, and updateState keeps emptyState in step with what
 * the view is told.
 */
package unnamed;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.NativeOfferInProgress;
import com.melrolor.rewardscore.models.OfferProgressInfo;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.responsehandler.NativeOfferInProgressResponse;

import java.util.ArrayList;
import java.util.Iterator;

public class NativeOffersPresenter implements OfferCallback {
    public static String TAG = "NativeOffersPresenter";
    public static String STATUS_IN_PROGRESS = "In-Progress";
    public static String STATUS_COMPLETED = "completed";
    public static String STATUS_EXPIRED = "expired";
    /**
     * Page window sent with each request; refresh and setStatusFilter reset it to 20 rows from
     * offset 0, and each response moves the offset on by the rows the server returned.
     */
    public Paging paging;
    public boolean loadingNext = false;
    public boolean moreAvailable = false;
    /**
     * Accumulated rows across pages; the presenter hands this same list to the view.
     */
    public final ArrayList<NativeOfferInProgress> offers = new ArrayList();
    public ApiClient api;
    public OfferStatusView view;
    /**
     * Set only by refresh; makes the next response replace the list instead of appending, and lets
     * stopLoading end the view's refresh indicator.
     */
    public boolean isLoading = false;
    /**
     * Set by setStatusFilter so that an empty result still pushes the emptied list to the view.
     */
    public boolean refreshing = false;
    public String statusFilter;
    public PresenterState emptyState;

    public NativeOffersPresenter(OfferStatusView view, ApiClient api, Paging paging) {
        this.statusFilter = STATUS_IN_PROGRESS;
        this.emptyState = null;
        this.view = view;
        this.api = api;
        this.paging = paging;
    }

    public static Paging getPagingOf(NativeOffersPresenter presenter) {
        return presenter.paging;
    }

    public static boolean isLoadingOf(NativeOffersPresenter presenter) {
        return presenter.isLoading;
    }

    public static ArrayList getOffersOf(NativeOffersPresenter presenter) {
        return presenter.offers;
    }

    public static void stopLoadingOf(NativeOffersPresenter presenter) {
        presenter.stopLoading();
    }

    public static boolean isMoreAvailableOf(NativeOffersPresenter presenter) {
        return presenter.moreAvailable;
    }

    public static OfferStatusView getViewOf(NativeOffersPresenter presenter) {
        return presenter.view;
    }

    public static boolean isRefreshingOf(NativeOffersPresenter presenter) {
        return presenter.refreshing;
    }

    public static void updateStateOf(NativeOffersPresenter presenter, ApiUrls.LoadState state) {
        presenter.updateState(state);
    }

    /**
     * These setters return the value they assign.
     */
    public static boolean setRefreshingOf(NativeOffersPresenter presenter, boolean refreshing) {
        presenter.refreshing = refreshing;
        return refreshing;
    }

    public static boolean setLoadingNextOf(NativeOffersPresenter presenter, boolean loadingNext) {
        presenter.loadingNext = loadingNext;
        return loadingNext;
    }

    public static void filterOffersOf(NativeOffersPresenter presenter, ArrayList list) {
        presenter.filterOffers(list);
    }

    public static boolean setMoreAvailableOf(NativeOffersPresenter presenter, boolean moreAvailable) {
        presenter.moreAvailable = moreAvailable;
        return moreAvailable;
    }

    public void onStop() {
        this.view.showDisclaimerInfo();
    }

    public void refresh() {
        this.isLoading = true;
        // Restarting from offset 0 makes the first response report LOADED.
        this.paging = new Paging(20, 0);
        this.fetchOffers();
    }

    public void onLoaded() {
        this.view.showOffers(this.offers);
        this.view.addScrollListener();
        this.load();
    }

    public void fetchOffers() {
        if (AppUtils2.isNetworkAvailable()) {
            this.api.getNativeOffersInProgress(this.getStatusParam(), this.paging, new ApiClient.ResponseCallback<NativeOfferInProgressResponse>() {
                @Override
                public void onResponse(NativeOfferInProgressResponse response) {
                    // Only the first page of a load reports LOADED.
                    if (NativeOffersPresenter.this.paging.getOffset() == 0) {
                        NativeOffersPresenter.this.updateState(ApiUrls.LoadState.LOADED);
                    }

                    if (NativeOffersPresenter.this.isLoading) {
                        NativeOffersPresenter.this.offers.clear();
                    }

                    NativeOffersPresenter.this.stopLoading();
                    // Counted before filtering: paging and "more available" follow the server's rows.
                    int totalItemsReturned = response.getData().size();
                    // filterOffers removes rows from the response list in place, so the emptiness
                    // check below sees the filtered page.
                    NativeOffersPresenter.this.filterOffers(response.getData());
                    NativeOffersPresenter.this.offers.addAll(response.getData());
                    Logger2.log(NativeOffersPresenter.TAG, "totalItemsReturned: " + response.getData().size());
                    // A full page suggests more rows: with count 20, 20 rows returned sets it true
                    // and 13 sets it false.
                    NativeOffersPresenter.this.moreAvailable = totalItemsReturned >= NativeOffersPresenter.this.paging.getCount();
                    Logger2.log(NativeOffersPresenter.TAG, "MoreItemsAvailable: " + NativeOffersPresenter.this.moreAvailable);
                    // Moved on before a follow-up fetch, which reads the offset when it is sent.
                    NativeOffersPresenter.this.paging.setOffset(NativeOffersPresenter.this.paging.getOffset() + totalItemsReturned);
                    if (!response.getData().isEmpty()) {
                        NativeOffersPresenter.this.view.appendOffers(NativeOffersPresenter.this.offers);
                    } else if (NativeOffersPresenter.this.moreAvailable) {
                        NativeOffersPresenter.this.fetchOffers();
                    } else {
                        NativeOffersPresenter.this.view.finishLoading();
                        // Only when nothing at all has been collected is the result empty; an
                        // empty last page after earlier rows just finishes loading.
                        if (NativeOffersPresenter.this.offers.size() <= 0) {
                            if (NativeOffersPresenter.this.refreshing) {
                                NativeOffersPresenter.this.view.appendOffers(NativeOffersPresenter.this.offers);
                            }

                            NativeOffersPresenter.this.updateState(ApiUrls.LoadState.EMPTY_RESPONSE);
                        }
                    }

                    // Clearing loadingNext lets onScroll request another page.
                    NativeOffersPresenter.this.loadingNext = false;
                    NativeOffersPresenter.this.refreshing = false;
                }

                @Override
                public void onError(String errorMessage) {
                    Logger2.log("Avery", errorMessage);
                    NativeOffersPresenter.this.updateState(ApiUrls.LoadState.IS_ERROR);
                    NativeOffersPresenter.this.stopLoading();
                }
            });
        } else {
            // Without a network no request is made; the view gets NO_INTERNET and the loading
            // indicator is stopped.
            this.updateState(ApiUrls.LoadState.NO_INTERNET);
            this.stopLoading();
        }

    }

    public void load() {
        this.updateState(ApiUrls.LoadState.IS_LOADING);
        this.fetchOffers();
    }

    public final String getStatusParam() {
        // In-progress and expired both ask the server for started offers and are told apart later
        // by filterOffers; completed asks for completed ones, and any other filter asks for all.
        return this.statusFilter.equals(STATUS_IN_PROGRESS) || this.statusFilter.equals(STATUS_EXPIRED) ? OfferProgressInfo.Status.started.toString() : (this.statusFilter.equals(STATUS_COMPLETED) ? OfferProgressInfo.Status.completed.toString() : OfferProgressInfo.Status.all.toString());
    }

    public final void stopLoading() {
        // The view's refresh indicator is stopped only on the true-to-false change, so repeated
        // calls reach the view once.
        if (this.isLoading) {
            this.isLoading = false;
            this.view.stopRefreshing();
        }

    }

    public final void filterOffers(ArrayList<NativeOfferInProgress> offers) {
        // Rows are split on the offer's active flag: in-progress keeps active ones, expired keeps
        // inactive ones, and completed or any other filter removes nothing.
        if (!this.statusFilter.equals(STATUS_COMPLETED)) {
            Iterator<NativeOfferInProgress> it = offers.iterator();

            while (it.hasNext()) {
                NativeOfferInProgress item = it.next();
                if (this.statusFilter.equals(STATUS_IN_PROGRESS)) {
                    if (!item.getOffer().isActive()) {
                        it.remove();
                    }
                } else if (this.statusFilter.equals(STATUS_EXPIRED) && item.getOffer().isActive()) {
                    it.remove();
                }
            }
        }
    }

    public final void updateState(ApiUrls.LoadState state) {
        // emptyState is updated before the view is notified, so the view can read getEmptyState
        // while handling the change.
        this.handleState(state);
        this.view.onLoadStateChanged(state);
    }

    public void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // loadingNext is set before fetching, so further scroll events start no second request
        // until a response clears it.
        if (!this.loadingNext && this.moreAvailable && totalItemCount + 1 >= firstVisibleItem) {
            this.view.showLoadingMore();
            this.loadingNext = true;
            this.fetchOffers();
        }

    }

    public final void handleState(ApiUrls.LoadState state) {
        switch(state) {
            case EMPTY_RESPONSE:
                // An unrecognized filter leaves emptyState as it was.
                if (this.statusFilter.equals(STATUS_IN_PROGRESS)) {
                    this.emptyState = PresenterState.EMPTY_IN_PROGRESS;
                } else if (this.statusFilter.equals(STATUS_COMPLETED)) {
                    this.emptyState = PresenterState.EMPTY_COMPLETED;
                } else if (this.statusFilter.equals(STATUS_EXPIRED)) {
                    this.emptyState = PresenterState.EMPTY_EXPIRED;
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
        // Clearing here rather than in the callback removes the old rows before the new request
        // starts; refreshing is set so an empty result still reaches the view.
        this.offers.clear();
        this.paging = new Paging(20, 0);
        this.updateState(ApiUrls.LoadState.IS_LOADING);
        this.refreshing = true;
        this.fetchOffers();
    }

    public PresenterState getEmptyState() {
        return this.emptyState;
    }

    @Override
    public void onOfferReady(StatusFilterHolder holder) {
        holder.setStatusFilter(this.statusFilter);
    }

    @Override
    public void onRewardClaimed(OffersAdapter.Binder binder) {
        binder.bind(this.view);
    }

    @Override
    public void onOffersLoaded(OffersAdapter.Holder holder, int position, ArrayList<NativeOfferInProgress> list) {
        NativeOffer offer = list.get(position).getOffer();
        OfferProgressInfo progressInfo = list.get(position).getProgressInfo();
        // A row with no offer leaves the holder untouched.
        if (offer != null) {
            holder.setName(offer.getName());
            holder.setDate(AppUtils2.getRelativeDateShortString(progressInfo.getLastStartedAt()));
            holder.setIcon(offer.getIcon());
            // Coins are rounded half up, e.g. 12.5 shows as 13.
            holder.setCoins("" + Math.round(offer.getCoinsAmount()));
            holder.bind(this.view, list.get(position));
        }

    }

    public static enum PresenterState {
        EMPTY_IN_PROGRESS,
        EMPTY_COMPLETED,
        EMPTY_EXPIRED,
        NO_INTERNET;

        private PresenterState() {
        }
    }
}
