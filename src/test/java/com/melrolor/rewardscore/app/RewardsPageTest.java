package com.melrolor.rewardscore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.melrolor.rewardscore.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendState;
import unnamed.ParentInviteFragment;
import unnamed.RewardsFragment;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class RewardsPageTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void rewardsPageListsTheCatalogueAndMyRewardsOpensItsTab() {
        MainActivity main = OffersTabTest.signIn();
        main.findViewById(ViewIds.action_rewards).performClick();
        AppTestSupport.waitFor(() -> main.mainPager.getCurrentItem() == 2);
        RewardsFragment rewards = main.rewardsFragment;

        AppTestSupport.waitFor(() -> rewards.redeemFragment.response != null);
        assertFalse(rewards.redeemFragment.redeems.isEmpty());
        assertEquals(View.VISIBLE, rewards.redeemFragment.recyclerView.getVisibility());

        NavigationView drawer = main.findViewById(ViewIds.nav_view);
        main.onNavigationItemSelected(drawer.getMenu().findItem(ViewIds.nav_my_rewards));
        assertEquals(2, rewards.pager.getCurrentItem());
        TextView message = rewards.payoutFragment.getView().findViewById(ViewIds.messageTextView);
        AppTestSupport.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(StringResourceIds.no_reward_data_found), message.getText().toString());
    }

    @Test
    public void myReferralsListsTheFriendsWhoJoinedWithMyCode() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.user != null);
        BackendState.friendJoinsWith(AppTestSupport.server(), main.user.getReferral_code());
        main.findViewById(ViewIds.action_rewards).performClick();
        RewardsFragment rewards = main.rewardsFragment;
        rewards.pager.setCurrentItem(1, false);
        AppTestSupport.waitFor(() -> rewards.inviteFragment.pager != null);
        rewards.inviteFragment.showTab(1);
        ParentInviteFragment.ReferralsFragment referrals = rewards.inviteFragment.referralsFragment;
        AppTestSupport.waitFor(() -> OffersTabTest.find(referrals.getView(), "Friend user") != null);
        assertEquals(1, referrals.referrals.size());
    }
}
