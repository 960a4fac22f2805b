/*
 * Shows the user's coin balance and a paged list of coin transactions from the earnings API. Pages
 * of 20 rows are requested by offset. Reaching the end of the list, pull-to-refresh and the retry
 * icon all lead to loadEarnings. Each received page is cut down to completion and commission
 * entries, appended to earningsList and handed to the adapter. The fields currentOffset, hasMore
 * and isLoading hold the paging state: the scroll listener reads them to decide whether to fetch,
 * and the response callback updates them.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrolor.rewardscore.MyApp;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.melrolor.rewardscore.models.Earnings;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.EarningsResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.LogoutManager;
import unnamed.ActivityLifecycleHelper;
import unnamed.ApiClient;
import unnamed.ColorResIds;
import unnamed.DividerItemDecoration;
import unnamed.EarningsAdapter;
import unnamed.ErrorDialogs;
import unnamed.FacebookLoginHelper;
import unnamed.FacebookManager;
import unnamed.AppUtils2;
import com.melrolor.rewardscore.R;
import unnamed.Logger2;
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

/**
 * Also receives coin-balance updates through the user listener and a confirmation callback that
 * logs the user out.
 */
public class MyEarningActivity extends BaseActivity implements User.UserUpdateListener, ErrorDialogs.ChangeDeviceListener {

    private static final String TAG = MyEarningActivity.class.getSimpleName();

    private Toolbar toolbar;
    private TextView totalCoinsText;
    private RecyclerView earningsRecyclerView;
    private TextView errorMessageText;
    private ImageView retryImage;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView.OnScrollListener scrollListener;

    private View noInternetView;
    private ProgressBar progressBar;

    FacebookLoginHelper adsHelper;
    FacebookManager adsManager;

    private TextView messageText;

    // list of coins transactions
    private ArrayList<Earnings> earningsList;

    private EarningsAdapter earningsAdapter;

    /**
     * Offset of the next page to request. It counts raw rows received from the server before
     * filtering, so dropped transaction types still move it forward.
     */
    private int currentOffset = 0;

    /**
     * True when the last page came back full. Refresh and retry reset it to false, so the scroll
     * listener cannot fetch until a response sets it again.
     */
    private boolean hasMore = false;
    /**
     * Stops the scroll listener from sending duplicate requests; it also stays true while a
     * follow-up request is pending after a page that was filtered down to nothing.
     */
    private boolean isLoading;

    @Override
    public void OnUserDataUpdated(User user)
    {
        // A null user is ignored and the shown balance is left unchanged.
        if(user != null)
        showTotalCoins(user.getCoins_balance());
    }

    @Override
    public void onConfirmed() {
        LogoutManager.logout(this, adsManager, adsHelper);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareDialogHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_earning);
        // Paired with the removal in onDestroy, so balance callbacks stop once the activity is
        // gone.
        User.addUserUpdateListener(this);

        adsHelper = new FacebookLoginHelper(this);
        adsManager = new FacebookManager(this);

        // Views must be bound first, because setupContent uses the toolbar, recycler view and
        // refresh layout fields.
        bindViews();
        setupContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        User.removeUserUpdateListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow closes the screen; the item is still passed on to super.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the attach call in onResume, so the helper only holds this activity while it
        // is in the foreground.
        ActivityLifecycleHelper.detach(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().getDataManager().trackScreen("My Earnings");
        ActivityLifecycleHelper.attach(this);
    }

    private void setupContent(){
        // Set up AppBar
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // show the current coins balance
        showCoinsBalance();


        // The same list object is shared with the adapter and later passed again through setItems
        // after each page is appended.
        earningsList = new ArrayList<>();
        earningsAdapter = new EarningsAdapter(MyEarningActivity.this, earningsList);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(MyEarningActivity.this);

        earningsRecyclerView.setHasFixedSize(true);
        earningsRecyclerView.setLayoutManager(layoutManager);
        earningsRecyclerView.setAdapter(earningsAdapter);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(earningsRecyclerView.getContext(),
                layoutManager.getOrientation());
        earningsRecyclerView.addItemDecoration(dividerItemDecoration);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                int totalItemCount = layoutManager.getItemCount();
                // This is the zero-based position of the last visible row, which is why one is
                // added below.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();

                Logger2.log(TAG, "Total Item: "+totalItemCount);
                Logger2.log(TAG, "Visible Item: "+visibleItemCount);

                if (!isLoading && hasMore) {
                    // With 20 rows loaded, a last visible position of 19 gives 19 + 1 >= 20, which
                    // requests the next page at currentOffset.
                    if (visibleItemCount + 1 >= totalItemCount) {
                        earningsAdapter.showLoadingFooter();
                        loadEarnings( currentOffset, 20);
                        // Set as soon as the request starts, so further scroll events before the
                        // response arrives do not fetch the same page again.
                        isLoading = true;
                    }
                }
            }
        };

        earningsRecyclerView.addOnScrollListener(scrollListener);

        // Configure the refreshing colors
        swipeRefreshLayout.setColorSchemeResources(ColorResIds.colorRefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Clears the paging state so the reload starts from the first page, and blocks the
                // scroll listener until the first response arrives.
                currentOffset = 0;
                isLoading = true;
                hasMore = false;

                if (earningsList != null) {
                    earningsList.clear();
                    earningsAdapter.resetItems();
                }

                loadEarnings( 0, 20);
                // The refresh spinner is hidden right away; it does not wait for the request to
                // finish.
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        loadEarnings( 0, 20);
    }

    // ------------------------------- initialize views ----------------------------------
    private void bindViews() {

        toolbar = findViewById(ViewIds.toolbar);
        TextView toolbarTitle = toolbar.findViewById(ViewIds.toolbar_title);
        toolbarTitle.setText(getString(StringResourceIds.my_earnings));

        totalCoinsText = findViewById(ViewIds.textViewTotalEarnedCoins);
        earningsRecyclerView = findViewById(ViewIds.recyclerViewEarnings);
        noInternetView = findViewById(ViewIds.noInternetConnection);
        errorMessageText = findViewById(ViewIds.textViewErrorMessage);
        messageText = findViewById(ViewIds.messageTextView);
        retryImage = findViewById(ViewIds.imageViewRetry);
        swipeRefreshLayout = findViewById(ViewIds.simpleSwipeRefreshLayout);
        progressBar = findViewById(ViewIds.progressBarWait);

        retryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as pull-to-refresh; earningsList already exists because setupContent
                // runs before any click can happen.
                currentOffset = 0;
                isLoading = true;
                hasMore = false;
                earningsList.clear();
                earningsAdapter.resetItems();
                loadEarnings( 0, 20);
            }
        });
    }

    private void showCoinsBalance() {
        User user = User.getInstance();
        if(user != null)
        {
            showTotalCoins(user.getCoins_balance());
        }
    }

    // keep only the completion and commission transactions of a received page,
    // every other type is removed from the list
    private void filterEarnings(ArrayList<Earnings> earningsList) {

        // An explicit iterator is used so iterator.remove can delete entries during the walk
        // without a ConcurrentModificationException.
        for (Iterator<Earnings> iterator = earningsList.iterator(); iterator.hasNext(); ) {

            Earnings earnings = iterator.next();

            // Null entries are not examined, so they stay in the list.
            if (earnings != null) {
                // The type is compared in lower case, so for example "Commission" is kept.
                switch (earnings.getType().toLowerCase()) {
                    case "completion":
                    case "commission":
                        break;
                    default:
                        iterator.remove();
                }
            }
        }
    }

    public void showTotalCoins(double coins)
    {
        // Show the total coins of the current user

        DecimalFormat formatter = new DecimalFormat("###,###,###");
        // The pattern has no fraction digits, so the value is rounded to a whole number and
        // grouped by thousands. For example, 1234567.6 is shown as "1,234,568".
        totalCoinsText.setText(formatter.format(coins));
    }

    // ------------------------------ load the coins transactions from the earnings api ----------------------------------
    private void loadEarnings( final int offset, final int limit) {
        // When offline, no request is made and the no-internet view is shown instead.
        if (AppUtils2.isNetworkConnected(this)) {
            ApiClient.getInstance().getEarnings(this, offset, limit, new ApiClient.ResponseCallback<EarningsResponse>() {
                @Override
                public void onResponse(EarningsResponse response) {

                    ArrayList<Earnings> receivedEarningsList = response.getEarningsData();

                    int receivedEarningsCount = receivedEarningsList.size();

                    // check if it has more earnings list if received is the same limit
                    hasMore = (receivedEarningsCount >= limit);

                    // Filters the received list in place, after its raw size has been recorded.
                    filterEarnings(receivedEarningsList);

                    if (receivedEarningsList.size() > 0) {

                        earningsList.addAll(receivedEarningsList);
                        updateViewState(true, true,"");
                        // The adapter is given the whole accumulated list, not only the new page.
                        earningsAdapter.setItems(earningsList);

                    } else {
                        if (hasMore ) {
                            // nothing left after filtering, continue with the next page
                            loadEarnings( currentOffset + receivedEarningsCount, 20);
                        } else {
                            earningsAdapter.hideLoadingFooter();

                            // if list is empty, display no earnings data found
                            if (earningsList.size() <= 0) {
                                messageText.setText(getResources().getString(StringResourceIds.no_earnings_data_found));
                                updateViewState(true, false,"");
                            }
                        }
                    }

                    // Stays true only when a follow-up request was just sent; otherwise it is
                    // cleared so scrolling can fetch again.
                    isLoading = hasMore && receivedEarningsList.isEmpty();
                    // Moves forward by the raw row count, so the next scroll-triggered request
                    // follows on from the last row the server sent.
                    currentOffset += receivedEarningsCount;
                }

                @Override
                public void onError(String error) {
                    isLoading = false;
                    earningsAdapter.hideLoadingFooter();
                    // An empty error string leaves the views as they are.
                    if(!error.isEmpty())
                        updateViewState(false, false, error);
                }
            });
        } else {
            updateViewState(false, false, getString(StringResourceIds.no_internet_connection));
        }
    }

    /**
     * Offline shows only the no-internet view. Online with entries shows the list. Online without
     * entries shows the message text. The progress bar is hidden in every case, and the error text
     * is replaced with the given string, which may be empty.
     */
    private void updateViewState(boolean networkAvailable, boolean hasEntries, String error){

        progressBar.setVisibility(View.GONE);
        errorMessageText.setText(error);

        noInternetView.setVisibility(networkAvailable  ? View.GONE : View.VISIBLE);
        earningsRecyclerView.setVisibility((networkAvailable && hasEntries) ? View.VISIBLE : View.GONE);
        messageText.setVisibility((networkAvailable && !hasEntries) ? View.VISIBLE: View.GONE);
    }
}
