/*
 * Shows redeem options in a RecyclerView and fetches them from ApiClient in three cases: when the
 * fragment becomes visible with no cached response, on swipe-to-refresh, and from the retry
 * button. The last RedeemResponse is saved in the instance bundle, so a recreated fragment
 * rebuilds its list from it without a request. showState switches among the list, an empty-data
 * message and a no-connection view with error text. Selecting an item opens RewardOptionsActivity
 * for a result. The chosen geo group is kept in mode and reaches the adapter the next time the
 * list is built.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.RewardOptionsActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.melrolor.rewardscore.models.Redeem;
import com.melrolor.rewardscore.responsehandler.RedeemResponse;

import java.util.ArrayList;

public class RedeemFragment extends Fragment implements RedeemAdapter.Listener {
    /**
     * The launch goes through the host activity, so a result with this code arrives in the
     * activity's onActivityResult, not this fragment's.
     */
    private static final int REQUEST_CODE = 1232;
    public RecyclerView recyclerView;
    public View noInternetView;
    public TextView errorMessageView, messageView;
    public ImageView retryButton;
    public MainActivity activity;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public ArrayList<Redeem> redeems;
    public RedeemResponse response;
    public RedeemAdapter adapter;
    /**
     * Group position set by onGeoSelected. It is read only when populateList creates an adapter,
     * so a change appears on the next load.
     */
    public int mode = 0;

    public RedeemFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.redeem_fragment, container, false);
        // Views must be bound before initialize, because initialize configures swipeRefresh and
        // may call populateList on them.
        bindViews(view);
        if (savedInstanceState != null) {
            // A restored response lets initialize rebuild the list at once and stops
            // setUserVisibleHint from fetching again.
            response = (RedeemResponse) savedInstanceState.getSerializable("redeem_response");
        }
        initialize();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("redeem_response", response);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is false until the fragment is added with its view shown, so a hint delivered
        // earlier does not load; refreshIfEmpty can load later.
        if (isVisible() && isVisibleToUser) {
            if (response == null) {
                loadRedeems();
            }
        }
    }

    public void loadRedeems() {
        // A missing connection and a blocked config are handled alike: no request is made and the
        // no-connection state is shown.
        if (AppUtils2.isNetworkConnected(activity) && !AppConfig2.isBlocked()) {
            ApiClient.getInstance().getRedeemOptions(activity, new ApiClient.ResponseCallback<RedeemResponse>() {
                @Override
                public void onResponse(RedeemResponse response) {
                    // The response is stored even when it holds no redeems, so later visibility
                    // hints and refreshIfEmpty will not fetch again.
                    RedeemFragment.this.response = response;
                    ArrayList<Redeem> redeems = response.getRedeems();
                    if (redeems != null && redeems.size() > 0) {
                        if (RedeemFragment.this.redeems == null) {
                            RedeemFragment.this.redeems = new ArrayList<>();
                        } else {
                            RedeemFragment.this.redeems.clear();
                        }
                        // This copy is refilled, but populateList builds the adapter from the
                        // response itself, not from this list.
                        RedeemFragment.this.redeems.addAll(response.getRedeems());
                        showState(true, true, "");
                        populateList(response);
                    } else {
                        // getString throws when the fragment is detached from its context, so the
                        // text is set only while the fragment is added.
                        if (isAdded()) {
                            messageView.setText(getString(R.string.no_rewards_data_found));
                        }
                        showState(true, false, "");
                    }
                }

                @Override
                public void onError(String message) {
                    // An empty message skips showState entirely, so the views stay as they were
                    // and the progress bar is not hidden.
                    if (!message.isEmpty()) {
                        showState(false, false, message);
                    }
                }
            });
        } else {
            // Passing isOnline false shows noInternetView and hides both the list and the
            // empty-data message.
            showState(false, false, getString(R.string.no_internet_connection));
        }
    }

    public void refreshIfEmpty() {
        // Loads only when no response has been stored and the view exists, because loadRedeems
        // writes to the bound views.
        if (response == null) {
            if (getView() != null) {
                loadRedeems();
            }
        }
    }

    private void initialize() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = (MainActivity) getActivity();
        redeems = new ArrayList<>();
        // Set when onCreateView restored a saved response, so the list shows without waiting for a
        // visibility hint.
        if (response != null) {
            populateList(response);
        }

        swipeRefresh.setColorSchemeResources(ColorResIds.colorRefresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRedeems();
                // The spinner is stopped right after the load is started, not when its response
                // arrives.
                swipeRefresh.setRefreshing(false);
            }
        });

    }

    private void bindViews(View view) {
        recyclerView = view.findViewById(ViewIds.recyclerViewRewards);
        messageView = view.findViewById(ViewIds.messageTextView);
        noInternetView = view.findViewById(ViewIds.noInternetConnection);
        errorMessageView = view.findViewById(ViewIds.textViewErrorMessage);
        retryButton = view.findViewById(ViewIds.imageViewRetry);
        swipeRefresh = view.findViewById(ViewIds.simpleSwipeRefreshLayout);
        progressBar = view.findViewById(ViewIds.progressBarWait);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRedeems();
            }
        });

    }

    @Override
    public void onRedeemSelected(Redeem redeem) {
        if (activity != null) {
            Intent intent = new Intent(activity, RewardOptionsActivity.class);
            intent.putExtra("redeem", redeem);
            // startActivityForResult is called on the activity, so the result is delivered to
            // MainActivity.
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void onGeoSelected(int groupPosition) {
        // The adapter is not rebuilt here; the new mode takes effect on the next populateList.
        mode = groupPosition;
    }

    private void populateList(RedeemResponse response) {
        progressBar.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Each call creates a new layout manager and adapter, replacing the previous ones.
        adapter = new RedeemAdapter(this, response, mode);
        recyclerView.setAdapter(adapter);
    }

    private void showState(boolean isOnline, boolean hasData, String message) {
        progressBar.setVisibility(View.GONE);
        errorMessageView.setText(message);
        noInternetView.setVisibility(isOnline ? View.GONE : View.VISIBLE);
        // For example, online with no data hides the list and the no-connection view and shows the
        // message. Offline hides both the list and the message.
        recyclerView.setVisibility(isOnline && hasData ? View.VISIBLE : View.GONE);
        messageView.setVisibility(isOnline && !hasData ? View.VISIBLE : View.GONE);
    }
}
