package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Page 2 of the main screen: the tabs Redeem (0), Invite (1) and My rewards (2). Each tab loads
 * when it is shown; refresh() reloads the visible one.
 */
public class RewardsFragment extends Fragment {

    public ViewPager pager;
    public TabLayout tabs;
    public RedeemFragment redeemFragment;
    public ParentInviteFragment inviteFragment;
    public PayoutFragment payoutFragment;
    public int pendingTab = 0;

    public RewardsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rewards, container, false);
        pager = view.findViewById(ViewIds.viewpager);
        tabs = view.findViewById(ViewIds.tab_layout);

        redeemFragment = new RedeemFragment();
        inviteFragment = new ParentInviteFragment();
        payoutFragment = new PayoutFragment();
        final Fragment[] pages = {redeemFragment, inviteFragment, payoutFragment};
        final int[] titles = {StringResourceIds.redeem, StringResourceIds.invite, StringResourceIds.my_rewards};

        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getChildFragmentManager(),
                androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    redeemFragment = (RedeemFragment) fragment;
                } else if (position == 1) {
                    inviteFragment = (ParentInviteFragment) fragment;
                } else {
                    payoutFragment = (PayoutFragment) fragment;
                }
                return fragment;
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
        view.post(this::refresh);
        return view;
    }

    /**
     * Shows the given tab; before the view exists the choice is kept for when it is built.
     */
    public void selectTab(int index) {
        pendingTab = index;
        if (pager != null) {
            pager.setCurrentItem(index, false);
        }
    }

    /**
     * Reloads the visible tab: the catalogue, the invite page or My rewards.
     */
    public void refresh() {
        if (pager == null || !isAdded()) {
            return;
        }
        int current = pager.getCurrentItem();
        if (current == 0 && redeemFragment.getView() != null) {
            redeemFragment.loadRedeems();
        } else if (current == 1) {
            inviteFragment.refresh();
        } else if (current == 2 && payoutFragment.getView() != null) {
            payoutFragment.loadPayouts(0, 20);
        }
    }
}
