/*
 * Shows the user's payouts in a paged list with pull-to-refresh, an error or no-internet view, an
 * empty-state message and a phone verification banner. onCreateView subscribes to verification
 * events, binds the views and sets up the list; the first page loads when the fragment becomes
 * visible with an empty list. The scroll listener, refresh and retry all go through loadPayouts
 * and share payouts, offset and loading with it. loading blocks a second page request while one is
 * pending, and offset marks where the next page starts. showState decides which of the list, the
 * message and the error view is visible.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.melrolor.rewardscore.models.Payout;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.PayoutResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Lists the user's payouts, loaded page by page.
 */
public class PayoutFragment extends Fragment {


    //List of all payouts of user
    public List<Payout> payouts;

    //currently displaying offset of payout
    public int offset = 0;

    public PayoutAdapter adapter;

    /**
     * True from the moment a scroll triggers a page load until its response or error arrives;
     * while it is true, scrolling starts no further requests.
     */
    public boolean loading;

    public RecyclerView recyclerView;

    public RecyclerView.OnScrollListener scrollListener;

    public SwipeRefreshLayout swipeRefresh;

    public CardView verificationBanner;
    public TextView verificationMessage;

    //UI control for displaying errors
    public View noInternetView;
    public TextView errorText;
    public ImageView retryButton;
    public ProgressBar progressBar;
    //no data message
    public TextView messageText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rewards_fragment, container, false);
        // Subscribing before bindViews is tolerated because updateVerificationBanner returns early
        // while the banner is still null.
        subscribeEvents();
        bindViews(view);
        setupList();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with subscribeEvents in onCreateView, so verification events stop reaching this
        // fragment once its view is destroyed.
        unsubscribeEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible() is only true once the view is attached, which is after setupList has created
        // payouts, so the list is not null here.
        if (isVisible() && isVisibleToUser) {
            //load other data
            if (payouts.isEmpty())
                loadPayouts(0, 20);
        }
    }

    /**
     * Sets up the list, its paging on scroll and pull down to refresh
     */
    public final void setupList() {
        payouts = new ArrayList<>();
        adapter = new PayoutAdapter(getActivity(), payouts);
        recyclerView.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setHasFixedSize(true);

        // Setting the layout Manager
        recyclerView.setLayoutManager(layoutManager);

        scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);


                // Despite its name, first is the current row count, taken before the placeholder
                // is added, so it is the offset the next page starts from.
                int first = layoutManager.getItemCount();

                int last = layoutManager.findLastVisibleItemPosition();

                // load the next page once the loaded rows are reached
                if (!loading) {

                    // Example: after the first page, offset is 20; with 20 rows, scrolling until
                    // position 19 is visible gives 20 >= 20 and requests rows from 20. If the
                    // first page returned only 5 rows, offset still becomes 20 but the last
                    // position is 4, so no further page is requested.
                    if ((last + 1) >= offset) {
                        // A null row acts as the loading placeholder at the end of the list;
                        // loadPayouts removes it when the response or error arrives.
                        payouts.add(null);
                        adapter.notifyItemInserted(payouts.size() - 1);
                        loadPayouts(first, 20);
                        loading = true;
                    }
                }
            }
        };

        recyclerView.addOnScrollListener(scrollListener);

        //pull down to refresh
        swipeRefresh.setColorSchemeResources(ColorResIds.colorRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The offset field keeps its old value until the reloaded first page arrives.
                if (payouts != null && !payouts.isEmpty())
                    payouts.clear();

                adapter.setItems(payouts);
                // showState also hides progressBar, so it is made visible again right after.
                showState(true, true, "");
                progressBar.setVisibility(View.VISIBLE);
                loadPayouts(0, 20);

                // The swipe spinner stops at once, and progressBar shows the reload instead.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    public final void openMyRewardsScreen() {
        AnalyticsTracker.showVerification(getActivity(), "my_rewards_screen_tag");
    }

    public final void subscribeEvents() {
        EventBus2.subscribe(this, AnalyticsTracker.AnalyticsEvent.class, new Consumer<AnalyticsTracker.AnalyticsEvent>() {
            @Override
            public void accept(AnalyticsTracker.AnalyticsEvent event) {
                onVerificationChanged(event);
            }
        });
    }

    public final void unsubscribeEvents() {
        EventBus2.unsubscribe(this);
    }

    public final void onVerificationChanged(AnalyticsTracker.AnalyticsEvent event) {
        updateVerificationBanner();
    }

    public final void updateVerificationBanner() {
        if (verificationBanner == null) return;

        // With phone verification disabled, the banner stays hidden whatever the user's state.
        if (!AppConfig2.isPhoneVerificationEnabled()) {
            verificationBanner.setVisibility(View.GONE);
            return;
        }

        verificationMessage.setText(getResources().getString(StringResourceIds.verification_required_banner_payouts_msg));

        User currentUser = User.getInstance();

        // Shown when the user still needs verification or has a pending SMS; tapping it hands off
        // to AnalyticsTracker.showVerification with the my_rewards_screen_tag tag.
        if (currentUser != null && (
                currentUser.isVerification_required() || currentUser.isUserPendingSms()
        )) {
            verificationBanner.setVisibility(View.VISIBLE);
            verificationBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openMyRewardsScreen();
                }
            });
        } else {
            verificationBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Binds all the view of the fragment with fragment class variables using findViewById
     */
    public final void bindViews(View view) {
        progressBar = (ProgressBar) view.findViewById(ViewIds.progressBarWait);
        messageText = (TextView) view.findViewById(ViewIds.messageTextView);
        recyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerViewPayout);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.simpleSwipeRefreshLayout);
        noInternetView = view.findViewById(ViewIds.noInternetConnection);
        errorText = (TextView) view.findViewById(ViewIds.textViewErrorMessage);
        retryButton = (ImageView) view.findViewById(ViewIds.imageViewRetry);
        // Retry always restarts from the first page, which clears the list when it arrives.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPayouts(0, 20);
            }
        });
        verificationBanner = (CardView) view.findViewById(ViewIds.phone_verification_banner);
        verificationMessage = (TextView) view.findViewById(ViewIds.phone_verification_banner_msg);
    }

    /**
     * The offset argument shadows the offset field. After a response the field is the requested
     * offset plus 20, the row the next page starts from.
     */
    public final void loadPayouts(int offset, int limit) {
        // Without a connection only the no-internet view is shown; loading and any placeholder are
        // left as they are.
        if (AppUtils2.isNetworkConnected(getActivity())) {
            ApiClient.getInstance().getPayouts(getActivity(), offset, limit, new ApiClient.ResponseCallback<PayoutResponse>() {
                @Override
                public void onResponse(PayoutResponse response) {

                    // Drops the null placeholder added by the scroll listener, if there is one.
                    if (payouts.size() > 0 && payouts.get(payouts.size() - 1) == null) {
                        payouts.remove(payouts.size() - 1);
                        // After the removal, payouts.size() equals the index the placeholder had,
                        // which is the position the adapter must drop.
                        adapter.notifyItemRemoved(payouts.size());
                    }

                    // The first page replaces the list, so loads that overlap list a payout once.
                    if (offset == 0)
                        payouts.clear();
                    // Pages after the first are appended after the existing rows.
                    payouts.addAll(response.getPayoutData());

                    if (payouts.size() > 0) {
                        showState(true, true, "");
                        adapter.setItems(payouts);
                        updateVerificationBanner();
                    } else {
                        // isAdded guards getString, which needs the fragment attached to its
                        // context.
                        if (isAdded()) {
                            messageText.setText(getString(StringResourceIds.no_reward_data_found));
                        }

                        //empty state will replace banner area
                        if (verificationBanner != null) {
                            verificationBanner.setVisibility(View.GONE);
                        }

                        // With listReady false, showState hides the list and shows messageText
                        // with the no-data text.
                        showState(true, false, "");
                    }

                    loading = false;
                    // Uses the requested offset, not the row count, so a short page still moves
                    // offset on by 20.
                    PayoutFragment.this.offset = offset + 20;
                }

                @Override
                public void onError(String error) {
                    if (payouts.size() > 0 && payouts.get(payouts.size() - 1) == null) {
                        payouts.remove(payouts.size() - 1);
                        // Same placeholder removal as in onResponse, so a failed page does not
                        // leave a loading row behind.
                        adapter.notifyItemRemoved(payouts.size());
                    }
                    loading = false;
                    // An empty error string changes nothing else on screen.
                    if (!error.isEmpty()) {
                        showState(false, false, error);
                    }
                }
            });
        } else {
            showState(false, false, getString(StringResourceIds.no_internet_connection));
        }
    }

    /**
     * Example: showState(false, false, msg) shows only the no-internet view with msg; (true, true,
     * "") shows only the list; (true, false, "") shows only messageText. The progress bar is
     * hidden in every case.
     */
    public final void showState(boolean internetOn, boolean listReady, String error){
        progressBar.setVisibility(View.GONE);
        errorText.setText(error);

        //if internet connection is available
        noInternetView.setVisibility(internetOn ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(internetOn && listReady ? View.VISIBLE : View.GONE);
        messageText.setVisibility(internetOn && !listReady ? View.VISIBLE : View.GONE);
    }
}
