package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melrolor.rewardscore.models.FriendsReferral;
import com.melrolor.rewardscore.responsehandler.FriendsReferralResponse;

import java.util.ArrayList;

/**
 * The Invite tab of the rewards page: tab 0 is InviteFragment, tab 1 the friends who joined with
 * the user's referral code.
 */
public class ParentInviteFragment extends Fragment {

    public ViewPager pager;
    public InviteFragment inviteFragment;
    public ReferralsFragment referralsFragment;
    public int pendingTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_invite, container, false);
        pager = view.findViewById(R.id.invite_viewpager);
        TabLayout tabs = view.findViewById(R.id.invite_tab_layout);
        inviteFragment = new InviteFragment();
        referralsFragment = new ReferralsFragment();
        final Fragment[] pages = {inviteFragment, referralsFragment};
        final int[] titles = {StringResourceIds.invite_friends, StringResourceIds.my_referrals};
        pager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager(),
                androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    inviteFragment = (InviteFragment) fragment;
                } else {
                    referralsFragment = (ReferralsFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        tabs.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        pager.setCurrentItem(pendingTab, false);
        return view;
    }

    /**
     * Switches to the invite page (0) or the referred friends (1).
     */
    public void showTab(int index) {
        pendingTab = index;
        if (pager != null) {
            pager.setCurrentItem(index, true);
        }
    }

    /**
     * Reloads the referred friends when their page is shown; the invite page follows the user
     * itself.
     */
    public void refresh() {
        if (pager != null && pager.getCurrentItem() == 1 && referralsFragment.getView() != null) {
            referralsFragment.loadReferrals(0);
        }
    }

    /**
     * The referred friends, 20 a page, fetched as the list is scrolled to its end.
     */
    public static class ReferralsFragment extends Fragment {
        public static final int PAGE_SIZE = 20;
        public final ArrayList<FriendsReferral> referrals = new ArrayList<>();
        public ReferralsAdapter adapter;
        public RecyclerView recyclerView;
        public TextView messageText, errorText;
        public View noInternetView;
        public ProgressBar progressBar;
        public boolean loading;
        public boolean hasMore = true;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_referrals, container, false);
            recyclerView = view.findViewById(ViewIds.recyclerViewFriendsReferral);
            messageText = view.findViewById(ViewIds.messageTextView);
            errorText = view.findViewById(ViewIds.textViewErrorMessage);
            noInternetView = view.findViewById(ViewIds.noInternetConnection);
            progressBar = view.findViewById(ViewIds.progressBarWait);
            ImageView retry = view.findViewById(ViewIds.imageViewRetry);
            retry.setOnClickListener(v -> loadReferrals(0));

            final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ReferralsAdapter(getActivity(), referrals);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (!loading && hasMore && layoutManager.findLastVisibleItemPosition() >= referrals.size() - 1) {
                        loadReferrals(referrals.size());
                    }
                }
            });
            return view;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (referrals.isEmpty() && !loading) {
                loadReferrals(0);
            }
        }

        public void loadReferrals(final int offset) {
            if (!AppUtils2.isNetworkConnected(getActivity())) {
                showState(false, false, getString(StringResourceIds.no_internet_connection));
                return;
            }
            loading = true;
            ApiClient.getInstance().getFriendsReferrals(getActivity(), offset, PAGE_SIZE, new ApiClient.ResponseCallback<FriendsReferralResponse>() {
                @Override
                public void onResponse(FriendsReferralResponse response) {
                    loading = false;
                    if (offset == 0) {
                        referrals.clear();
                    }
                    ArrayList<FriendsReferral> page = response.getReferralData();
                    if (page != null) {
                        referrals.addAll(page);
                    }
                    hasMore = page != null && page.size() >= PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                    if (isAdded()) {
                        messageText.setText(getString(StringResourceIds.no_friends_referral_data_found));
                    }
                    showState(true, !referrals.isEmpty(), "");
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

        public void showState(boolean online, boolean hasData, String error) {
            progressBar.setVisibility(View.GONE);
            errorText.setText(error);
            noInternetView.setVisibility(online ? View.GONE : View.VISIBLE);
            recyclerView.setVisibility(online && hasData ? View.VISIBLE : View.GONE);
            messageText.setVisibility(online && !hasData ? View.VISIBLE : View.GONE);
        }
    }
}
