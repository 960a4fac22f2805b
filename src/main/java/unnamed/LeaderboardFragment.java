package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.Leaderboard;
import com.melrolor.rewardscore.models.LeaderboardUser;
import com.melrolor.rewardscore.responsehandler.LeaderboardPagingResponse;
import com.melrolor.rewardscore.responsehandler.LeaderboardResponse;

import java.util.ArrayList;

/**
 * Page 3 of the main screen: the users ranked by coins, worldwide or in one country, 20 rows a
 * page, with the current user's own rank pinned above the list.
 */
public class LeaderboardFragment extends Fragment {

    public static final int PAGE_SIZE = 20;
    /** The path segment that asks the paging endpoint for the worldwide board. */
    public static final String ALL_COUNTRIES = "all";

    public final ArrayList<LeaderboardUser> users = new ArrayList<>();
    public final ArrayList<Geo> countries = new ArrayList<>();
    public LeaderboardAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public TextView messageText, errorText;
    public View noInternetView, rankingContainer;
    public Spinner countrySpinner;
    public ArrayAdapter<String> countryAdapter;
    public String countryIso = null;
    public String page = null;
    public boolean loading;
    public boolean hasMore;
    public boolean loaded;
    private int boardGeneration;

    public LeaderboardFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        recyclerView = view.findViewById(ViewIds.recyclerViewLeaderBoard);
        swipeRefresh = view.findViewById(ViewIds.simpleSwipeRefreshLayout);
        progressBar = view.findViewById(ViewIds.progressBarWait);
        messageText = view.findViewById(ViewIds.messageTextView);
        errorText = view.findViewById(ViewIds.textViewErrorMessage);
        noInternetView = view.findViewById(ViewIds.noInternetConnection);
        rankingContainer = view.findViewById(ViewIds.rankingContainer);
        countrySpinner = view.findViewById(ViewIds.dropdown_country);
        ImageView retry = view.findViewById(ViewIds.imageViewRetry);
        retry.setOnClickListener(v -> loadLeaderboard());

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LeaderboardAdapter(getActivity(), users);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= users.size() - 1) {
                    loadNextPage();
                }
            }
        });
        swipeRefresh.setColorSchemeResources(ColorResIds.colorRefresh);
        swipeRefresh.setOnRefreshListener(() -> {
            loadLeaderboard();
            swipeRefresh.setRefreshing(false);
        });

        countryAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, new ArrayList<String>());
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                String iso = position == 0 || position > countries.size() ? null : countries.get(position - 1).getRegion_code();
                if (iso == null ? countryIso != null : !iso.equals(countryIso)) {
                    countryIso = iso;
                    loadLeaderboard();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded && !loading) {
            loadLeaderboard();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null && !loaded && !loading) {
            loadLeaderboard();
        }
    }

    /**
     * Loads the first rows of the chosen board (worldwide when no country is chosen).
     */
    public void loadLeaderboard() {
        if (!AppUtils2.isNetworkConnected(getActivity())) {
            showState(false, false, getString(StringResourceIds.no_internet_connection));
            return;
        }
        loading = true;
        boardGeneration++;
        ApiClient.getInstance().getLeaderboard(countryIso, new ApiClient.ResponseCallback<LeaderboardResponse>() {
            @Override
            public void onResponse(LeaderboardResponse response) {
                loading = false;
                loaded = true;
                if (!isAdded()) {
                    return;
                }
                updateCountries(response.getCountries());
                users.clear();
                Leaderboard leaderboard = response.getLeaderboard();
                LeaderboardUser current = null;
                if (leaderboard != null) {
                    page = leaderboard.getPage();
                    current = leaderboard.getCurrent_user();
                    if (leaderboard.getUsers() != null) {
                        users.addAll(leaderboard.getUsers());
                    }
                }
                hasMore = page != null && users.size() >= PAGE_SIZE;
                adapter.notifyDataSetChanged();
                showCurrentUser(current);
                messageText.setText(getString(StringResourceIds.no_leaderboard_data_found));
                showState(true, !users.isEmpty(), "");
            }

            @Override
            public void onError(String error) {
                loading = false;
                if (!error.isEmpty()) {
                    showState(false, false, error);
                }
            }
        });
    }

    /**
     * Appends the next rows of the board being shown.
     */
    public void loadNextPage() {
        loading = true;
        final int generation = boardGeneration;
        ApiClient.getInstance().getLeaderboardPaging(users.size(), PAGE_SIZE, page, countryIso != null ? countryIso : ALL_COUNTRIES,
                new ApiClient.ResponseCallback<LeaderboardPagingResponse>() {
                    @Override
                    public void onResponse(LeaderboardPagingResponse response) {
                        if (generation != boardGeneration) {
                            return;
                        }
                        loading = false;
                        ArrayList<LeaderboardUser> rows = response.getLeaderboardUsers();
                        hasMore = rows != null && rows.size() >= PAGE_SIZE;
                        if (rows != null && !rows.isEmpty()) {
                            int start = users.size();
                            users.addAll(rows);
                            adapter.notifyItemRangeInserted(start, rows.size());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if (generation != boardGeneration) {
                            return;
                        }
                        loading = false;
                        hasMore = false;
                    }
                });
    }

    public final void updateCountries(ArrayList<Geo> list) {
        if (list == null || !countries.isEmpty()) {
            return;
        }
        countries.addAll(list);
        countryAdapter.clear();
        countryAdapter.add(getString(R.string.leaderboard_worldwide));
        for (Geo geo : countries) {
            countryAdapter.add(geo.getRegion_name());
        }
        countryAdapter.notifyDataSetChanged();
    }

    public final void showCurrentUser(LeaderboardUser user) {
        if (user == null) {
            rankingContainer.setVisibility(View.GONE);
            return;
        }
        rankingContainer.setVisibility(View.VISIBLE);
        LeaderboardAdapter.bindRow(getActivity(), new LeaderboardAdapter.ViewHolder(rankingContainer), user);
    }

    public final void showState(boolean online, boolean hasData, String error) {
        progressBar.setVisibility(View.GONE);
        errorText.setText(error);
        noInternetView.setVisibility(online ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(online && hasData ? View.VISIBLE : View.GONE);
        messageText.setVisibility(online && !hasData ? View.VISIBLE : View.GONE);
    }
}
