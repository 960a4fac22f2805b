/*
 * Shows an offer-status list and drives it from a NativeOffersPresenter, acting as that
 * presenter's OfferStatusView. onCreateView binds the views and wires swipe-to-refresh to
 * presenter.refresh, the no-internet view to presenter.load, the disclaimer to an FAQ sheet and
 * the go-to-offers button to a back press, then builds the presenter and calls onLoaded. The
 * presenter reports back through onLoadStateChanged, which switches the progress, list, message,
 * no-internet and disclaimer views on the UI thread, and through showOffers, appendOffers and the
 * loading calls that act on the adapter. A scroll listener passes list position counts to
 * presenter.onScroll.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.NativeOfferInProgress;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

public class OfferStatusFragment extends Fragment implements OfferStatusView {
    public NativeOffersPresenter presenter;
    public RecyclerView recyclerView;
    public OffersAdapter adapter;
    public TextView messageView;
    public LinearLayoutManager layoutManager;
    public ProgressBar progressBar;
    public View messageContainer;
    public View disclaimerContainer;
    public View noInternetView;
    public Button mGoToOffersButton;
    public SwipeRefreshLayout refreshLayout;

    /**
     * The set*Visible helpers each return quietly if their view is still null, as before
     * onCreateView; true maps to VISIBLE, otherwise GONE so the view takes no space.
     */
    public void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setMessageVisible(boolean visible) {
        if (messageContainer == null || messageView == null || mGoToOffersButton == null) return;

        messageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Called even when hiding, so presenter must already be assigned.
        final NativeOffersPresenter.PresenterState status = presenter.getEmptyState();
        // The text starts as the generic error and is replaced only for the three known empty
        // states; the go-to-offers button is shown for EMPTY_IN_PROGRESS, hidden for the other
        // two, and left as it was otherwise. When visible is false or no activity is attached, the
        // text is not touched.
        String message = "";
        if (getActivity() != null && visible) {
            message = getActivity().getResources().getString(StringResourceIds.generic_error);
            if (status != null) {
                switch (status) {
                    case EMPTY_IN_PROGRESS:
                        message = getResources().getString(StringResourceIds.status_offers_in_progress_empty_msg);
                        mGoToOffersButton.setVisibility(View.VISIBLE);
                        break;
                    case EMPTY_COMPLETED:
                        message = getResources().getString(StringResourceIds.status_offers_completed_empty_msg);
                        mGoToOffersButton.setVisibility(View.GONE);
                        break;
                    case EMPTY_EXPIRED:
                        message = getResources().getString(StringResourceIds.status_offers_expired_empty_msg);
                        mGoToOffersButton.setVisibility(View.GONE);
                        break;
                }
            }
            messageView.setText(message);
        }
    }

    public void setNoInternetVisible(final boolean visible) {
        if (noInternetView == null) return;
        noInternetView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRecyclerVisible(boolean visible) {
        if (recyclerView != null) {
            recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void stopRefreshing() {
        // Has no null check, so it must only run after onCreateView has set refreshLayout.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showDisclaimerInfo() {
        if (getActivity() != null) {
            FaqDialogs.createWithMessage(getResources().getString(StringResourceIds.faq_status_disclaimer_msg))
                    .show(getActivity().getSupportFragmentManager(), "FAQBottomSheetDialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_status, container, false);
        recyclerView = v.findViewById(ViewIds.recyclerView);
        messageView = v.findViewById(ViewIds.messageTextView);
        progressBar = v.findViewById(ViewIds.progressBar);
        messageContainer = v.findViewById(ViewIds.messageContainer);

        mGoToOffersButton = v.findViewById(ViewIds.go_to_offers_btn);
        mGoToOffersButton.setOnClickListener(view -> {
            goBack();
        });

        disclaimerContainer = v.findViewById(ViewIds.disclaimer_container);
        disclaimerContainer.setOnClickListener(view -> {
            showDisclaimerInfo();
        });

        refreshLayout = v.findViewById(ViewIds.simpleSwipeRefreshLayout);
        refreshLayout.setColorSchemeResources(ColorResIds.colorRefresh);
        // The listener reads the presenter field when a refresh fires, so it sees the presenter
        // built below.
        refreshLayout.setOnRefreshListener(() -> presenter.refresh());
        noInternetView = v.findViewById(ViewIds.noInternetConnection);
        noInternetView.setOnClickListener(view -> {
            presenter.load();
        });
        // Built only after every view field is bound, and onLoaded follows, so any callback it
        // makes finds the views in place.
        presenter = new NativeOffersPresenter(
                this,
                ApiClient.getInstance(),
                new Paging(20, 0)
        );
        presenter.onLoaded();
        return v;
    }

    /**
     * Only a MainActivity host gets the back press; with any other host the tap does nothing.
     */
    public final void goBack() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onBackPressed();
        }
    }

    /**
     * Each call makes a new adapter and layout manager, so later appendOffers calls go to the
     * newest adapter and the scroll listener reads the newest layout manager.
     */
    @Override public void showOffers(final ArrayList<NativeOfferInProgress> inProgress) {
        adapter = new OffersAdapter(inProgress, presenter);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override public void addScrollListener() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(final RecyclerView recyclerView, final int a, final int b) {
                super.onScrolled(recyclerView, a, b);
                // Callbacks with no movement on either axis are ignored. The counts come from
                // layoutManager, which showOffers sets, so showOffers has to run before the first
                // real scroll.
                if (b == 0 && a == 0) return;
                presenter.onScroll(layoutManager.getItemCount(), layoutManager.getChildCount(), layoutManager.findLastVisibleItemPosition());
            }
        });
    }

    /**
     * refreshAdapter, appendOffers, finishLoading and showLoadingMore do nothing until showOffers
     * has created an adapter.
     */
    @Override public void refreshAdapter() {
        if (adapter != null) adapter.refresh();
    }

    @Override public void appendOffers(final ArrayList<NativeOfferInProgress> items) {
        if (adapter != null) adapter.append(items);
    }

    public void setDisclaimerVisible(final boolean b) {
       if (disclaimerContainer != null) disclaimerContainer.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Work is posted with runOnUiThread so view changes run on the main thread whatever thread the
     * presenter calls from; with no attached activity the change is dropped.
     */
    @Override public void onLoadStateChanged(final ApiUrls.LoadState loadState) {
        if (getActivity() != null) {
         getActivity().runOnUiThread(() -> {
             // IS_LOADING keeps the list visible under the progress bar and leaves the disclaimer
             // as it was; only LOADED shows the disclaimer.
             switch (loadState) {
                 case IS_ERROR:
                     setProgressVisible(false);
                     setRecyclerVisible(false);
                     setNoInternetVisible(false);
                     setDisclaimerVisible(false);
                     setMessageVisible(true);
                     break;
                 case IS_LOADING:
                     setMessageVisible(false);
                     setRecyclerVisible(true);
                     setNoInternetVisible(false);
                     setProgressVisible(true);
                     break;
                 case NO_INTERNET:
                     setProgressVisible(false);
                     setRecyclerVisible(false);
                     setMessageVisible(false);
                     setDisclaimerVisible(false);
                     setNoInternetVisible(true);
                     break;
                 case LOADED:
                     setMessageVisible(false);
                     setProgressVisible(false);
                     setNoInternetVisible(false);
                     setDisclaimerVisible(true);
                     setRecyclerVisible(true);
                     break;
                 case EMPTY_RESPONSE:
                     // An empty response refreshes the adapter first, then shows the list with the
                     // empty-state message chosen by setMessageVisible.
                     refreshAdapter();
                     setProgressVisible(false);
                     setRecyclerVisible(true);
                     setNoInternetVisible(false);
                     setDisclaimerVisible(false);
                     setMessageVisible(true);
                     break;
             }
         });
        }
    }

    @Override public void finishLoading() {
       if (adapter != null) adapter.stopLoading();
    }

    @Override public void showLoadingMore() {
       if (adapter != null) adapter.startLoading();
    }

    @Override public void showOfferDetail(final NativeOfferInProgress item) {
        if (getActivity() != null) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            SupportFragment f = SupportFragment.newInstance(item);
            f.show(fm, "NativeOffersActivity");
        }
    }

    @Override public void showStatusHelp(FaqCategory first, FaqCategory second, FaqCategory third) {
        showFaqSheet(first, second, third);
    }

    /**
     * The sheet is built even with no activity attached, but it is shown only when there is one.
     */
    public void showFaqSheet(FaqCategory first, FaqCategory second, FaqCategory third) {
        FaqBottomSheet sheet = FaqDialogs.create(first, second, third);
        if (getActivity() != null) {
            sheet.show(getActivity().getSupportFragmentManager(), "FAQBottomSheetDialog");
        }
    }

}
