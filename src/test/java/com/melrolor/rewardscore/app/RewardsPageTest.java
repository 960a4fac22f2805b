package com.melrolor.rewardscore.app;

import static com.melrolor.rewardscore.app.OffersTabTest.root;
import static com.melrolor.rewardscore.app.OffersTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.RewardDetailsActivity;
import com.melrolor.rewardscore.activity.RewardOptionsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendState;
import unnamed.AppConfig2;
import unnamed.ParentInviteFragment;
import unnamed.PayoutFragment;
import unnamed.RedeemDialogHelper;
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
    public void aPayoutTakesItsCoinsIsListedOnceAndShowsItsCodeOnceTheProviderFulfilsIt() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.user != null);
        StatusTabTest.open("postback?user_id=" + main.user.getId() + "&offer_id=ag-1001&coins=6000&transaction_id=tx-payout");
        main.findViewById(ViewIds.action_rewards).performClick();
        tap(main.rewardsFragment.redeemFragment.getView(), "Amazon Gift Card");
        RewardOptionsActivity options = Robolectric.buildActivity(RewardOptionsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        tap(root(options), "5,200 Coins");
        View email = options.getSupportFragmentManager().findFragmentByTag(RedeemDialogHelper.RedeemEmailDialog.TAG).getView();
        ((EditText) email.findViewById(ViewIds.input_email)).setText("me@example.com");
        email.findViewById(ViewIds.buttonSubmit).performClick();
        AppTestSupport.waitFor(() -> options.getSupportFragmentManager().findFragmentByTag("PayoutSuccess") != null);
        assertEquals("800", ((TextView) options.findViewById(ViewIds.textViewTotalEarnedCoins)).getText().toString());

        MenuItem myRewards = ((NavigationView) main.findViewById(ViewIds.nav_view)).getMenu().findItem(ViewIds.nav_my_rewards);
        main.onNavigationItemSelected(myRewards);
        PayoutFragment payouts = main.rewardsFragment.payoutFragment;
        AppTestSupport.waitFor(() -> OffersTabTest.find(payouts.getView(), "Pending") != null);

        // The provider fulfils it; My rewards opened again from another page lists it with its code.
        StatusTabTest.open("payout_postback?payout_id=" + payouts.payouts.get(0).getId());
        main.findViewById(ViewIds.action_status).performClick();
        main.onNavigationItemSelected(myRewards);
        tap(payouts.getView(), "Fulfilled");
        RewardDetailsActivity fulfilled = Robolectric.buildActivity(RewardDetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, fulfilled.findViewById(ViewIds.rewardLayout).getVisibility());
        assertEquals("Fulfilled", ((TextView) fulfilled.findViewById(ViewIds.statusTextView)).getText().toString());
        RecyclerView codes = fulfilled.findViewById(ViewIds.rewardTypeRecyclerView);
        AppTestSupport.waitFor(() -> codes.getChildCount() == 1);
        TextView code = codes.getChildAt(0).findViewById(ViewIds.rewardCodeTextView);
        assertFalse(code.getText().toString().isEmpty());
        codes.getChildAt(0).findViewById(ViewIds.textViewCopyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) fulfilled.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(1, payouts.payouts.size());
    }

    @Test
    public void invitePageCopiesAndSharesTheReferralCodeAndListsTheFriendsWhoJoinedWithIt() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.user != null);
        String code = main.user.getReferral_code();
        BackendState.friendJoinsWith(AppTestSupport.server(), code);
        main.findViewById(ViewIds.action_rewards).performClick();
        RewardsFragment rewards = main.rewardsFragment;
        rewards.pager.setCurrentItem(1, false);
        AppTestSupport.waitFor(() -> rewards.inviteFragment.pager != null);
        View invite = rewards.inviteFragment.inviteFragment.getView();
        AppTestSupport.waitFor(() -> OffersTabTest.find(invite, code) != null);
        // The page promises what the backend pays: 50 coins to the friend, the sharer 10 % and 500 at five friends.
        assertNotNull(OffersTabTest.find(invite, "Your friends get 50 coins when they join with your code"));
        assertNotNull(OffersTabTest.find(invite, "Get 10% of the coins your friends earn on offers, plus a 500 coin bonus when 5 friends have joined"));

        OffersTabTest.tap(invite, code);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral Code Copied!", ShadowToast.getTextOfLatestToast());

        invite.findViewById(ViewIds.buttonShare).performClick();
        String shared = sentText(shadowOf(main).getNextStartedActivity());
        assertTrue(shared, shared.contains(code + " and get 50 bonus coins") && shared.endsWith("\n" + AppConfig2.appShareUrl));
        invite.findViewById(ViewIds.buttonInviteFriends).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(23456, sent.requestCode);
        String invitation = sentText(sent.intent);
        assertTrue(invitation, invitation.contains(code) && invitation.endsWith("invite?utm_source=firebase_invite&utm_medium=invite_screen"));

        invite.findViewById(ViewIds.textViewViewReferredFriends).performClick();
        assertEquals(1, rewards.inviteFragment.pager.getCurrentItem());
        ParentInviteFragment.ReferralsFragment referrals = rewards.inviteFragment.referralsFragment;
        AppTestSupport.waitFor(() -> OffersTabTest.find(referrals.getView(), "Friend user") != null);
        assertEquals(1, referrals.referrals.size());
    }

    /** The text a share sheet's chooser sends. */
    private static String sentText(Intent chooser) {
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
