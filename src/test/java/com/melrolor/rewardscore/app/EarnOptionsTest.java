package com.melrolor.rewardscore.app;

import static com.melrolor.rewardscore.app.OffersTabTest.find;
import static com.melrolor.rewardscore.app.OffersTabTest.root;
import static com.melrolor.rewardscore.app.OffersTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.adcolony.sdk.AdColony;

import com.facebook.share.widget.ShareDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.melrolor.rewardscore.activity.GuideActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.nativeads.tapresearch.SurveyWallWebViewActivity;
import com.ironsource.mediationsdk.IronSource;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.main.PollFish;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import backend.BackendState;

import unnamed.AnalyticsTracker;
import unnamed.AppConfig2;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.BaseOfferFragment;
import unnamed.FacebookManager;
import unnamed.FragmentTags;
import unnamed.OfferTracker;
import unnamed.SurveyOffersClient;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class EarnOptionsTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @After
    public void resetStandIns() {
        PollFish.surveysAvailable = true;
        AdColony.videosAvailable = true;
    }

    static View row(View root, String title) {
        View v = find(root, title);
        while (v.getId() != ViewIds.rowItemLayout)
            v = (View) v.getParent();
        return v;
    }

    static String lastDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    @Test
    public void surveyRowWaitsForPollfishThenShowsTheSurveyOrTheUnavailableDialog() {
        PollFish.surveysAvailable = false;
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(3);
        View surveys = root(main);
        AppTestSupport.waitFor(() -> find(surveys, "Pollfish Surveys") != null);
        assertTrue(row(surveys, "Pollfish Surveys").getAlpha() < 1f);

        // The survey network hands out a survey; the next 5 s poll enables the row.
        PollFish.survey = new SurveyInfo(PollFish.SURVEY_REWARD, PollFish.SURVEY_LENGTH_MINUTES);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1f, row(surveys, "Pollfish Surveys").getAlpha(), 0f);

        tap(surveys, "Pollfish Surveys");
        assertEquals(1, PollFish.completedSurveys);
        tap(surveys, "Pollfish Surveys");
        assertEquals(main.getString(unnamed.StringResourceIds.survey_unavailable_message), lastDialogMessage());
    }

    @Test
    public void peanutLabsOpensWithTheServersUserIdAndTheVideosPlayOrAreUnavailable() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(3);
        int opened = SurveyOffersClient.getInstance().openedWalls;
        tap(root(main), "PeanutLabs");
        AppTestSupport.waitFor(() -> SurveyOffersClient.getInstance().openedWalls == opened + 1);
        assertTrue(AppPrefs.getPeanutlabsUserId().startsWith(main.user.getId() + "-"));
        assertEquals(AppPrefs.getPeanutlabsUserId(), SurveyOffersClient.getInstance().getUserId());

        main.offersFragment.viewPager.setCurrentItem(4);
        AdColony.videosAvailable = false;
        int watched = AdColony.watchedVideos;
        tap(root(main), "Watch a video");
        assertEquals(watched + 1, AdColony.watchedVideos);
        // The watched ad is used up and another is asked for, which the network can't fill now.
        shadowOf(Looper.getMainLooper()).idle();
        tap(root(main), "Watch a video");
        assertEquals(main.getString(unnamed.StringResourceIds.video_unavailable_message), lastDialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        int rewarded = IronSource.rewardedVideos;
        tap(root(main), "More videos");
        assertEquals(rewarded + 1, IronSource.rewardedVideos);
    }

    @Test
    public void dailyCheckInRowSchedulesTheReminderAndItsDialogCreditsTheCoins() {
        AppConfig2.dailyNotificationScheduled = false;
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(1);
        AppTestSupport.waitFor(() -> find(root(main), "Daily check-in") != null);
        AlarmManager alarms = (AlarmManager) main.getSystemService(Context.ALARM_SERVICE);
        assertTrue(daily(alarms, AppPrefs.getDailyCheckInAvailableTime()));

        tap(root(main), "Daily check-in");
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag(FragmentTags.Dialogs.DAILY_CHECK_IN);
        dialog.getView().findViewById(ViewIds.buttonCheckIn).performClick();
        AppTestSupport.waitFor(() -> main.user.getCoins_balance() == 10);
        assertTrue(daily(alarms, AppPrefs.getDailyCheckInAvailableTime()));
        assertTrue(AppPrefs.isDailyCheckInSetByServer());
        assertEquals("10", main.totalCoinsView.getText().toString());
    }

    @Test
    public void inviteOptionOpensTheInviteWithTheUsersReferralCode() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(1);
        BaseOfferFragment tasks = (BaseOfferFragment) main.offersFragment.getCurrentFragment();
        scrollTo(tasks, "Invite 5 friends");
        tap(tasks.getView(), "Invite 5 friends");
        ShadowActivity.IntentForResult invite = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(23456, invite.requestCode);
        String text = ((Intent) invite.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(main.user.getReferral_code()));
    }

    @Test
    public void tapResearchRowOpensTheWallTheSurveyNetworkGivesTheUserWhichKeepsLinksInsideAndReloads() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(3);
        shadowOf(main).clearNextStartedActivities();
        tap(root(main), "TapResearch");
        AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SurveyWallWebViewActivity activity = Robolectric.buildActivity(SurveyWallWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String wall = "http://127.0.0.1:" + AppTestSupport.server().getPort() + "/surveys?user_identifier=" + main.user.getId();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(wall, web.getLastLoadedUrl());

        String link = wall + "#next";
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, link));
        assertEquals(link, web.getLastLoadedUrl());
        shadowOf(activity).clickMenuItem(ViewIds.action_reload);
        assertEquals(wall, web.getLastLoadedUrl());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateTheAppTaskAsksForStarsAndOnlyAHighRatingOpensTheStore() {
        MainActivity main = OffersTabTest.signIn();
        BaseOfferFragment tasks = tasksPage(main);
        scrollTo(tasks, "Rate the app");
        shadowOf(main).clearNextStartedActivities();
        tap(tasks.getView(), "Rate the app");
        View dialog = main.getSupportFragmentManager().findFragmentByTag(OfferTracker.TAG).getView();
        assertEquals(main.getString(unnamed.StringResourceIds.msi_utils_rate_us_body), ((TextView) dialog.findViewById(ViewIds.rate_us_message)).getText().toString());
        // Two stars: a thank-you, then the dialog closes by itself; the store stays closed.
        dialog.findViewById(ViewIds.star_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(main.getSupportFragmentManager().findFragmentByTag(OfferTracker.TAG));
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(tasks.getView(), "Rate the app");
        main.getSupportFragmentManager().findFragmentByTag(OfferTracker.TAG).getView().findViewById(ViewIds.star_3).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    static BaseOfferFragment tasksPage(MainActivity main) {
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(1);
        BaseOfferFragment tasks = (BaseOfferFragment) main.offersFragment.getCurrentFragment();
        AppTestSupport.waitFor(() -> find(tasks.getView(), "Daily check-in") != null);
        return tasks;
    }

    /** Scrolls the list down to the row with the title; the screen shows only a few rows. */
    static void scrollTo(BaseOfferFragment page, String title) {
        for (int i = 0; i < 30 && find(page.getView(), title) == null; i++) {
            page.recyclerView.scrollBy(0, 100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void referralCodeTaskTakesTheCodeALinkBroughtAndRefusesAnEmptyOrUnknownOne() {
        MainActivity main = OffersTabTest.signIn();
        String friend = BackendState.newUsersReferralCode(AppTestSupport.server());
        FacebookManager.saveReferralCode(friend);
        BaseOfferFragment tasks = tasksPage(main);
        tap(tasks.getView(), "Enter a referral code");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(ViewIds.editTextReferralCode);
        TextInputLayout layout = dialog.findViewById(ViewIds.textInputLayoutReferralCode);
        assertEquals(friend, code.getText().toString());

        code.setText("");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals(main.getString(unnamed.StringResourceIds.error_message_referral_code_empty), String.valueOf(layout.getError()));
        code.setText("NOPE");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> "This referral code is not valid.".equals(String.valueOf(layout.getError())));
        code.setText(friend);
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.waitFor(() -> main.user.getCoins_balance() == 50);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void verifyPhoneTaskTextsACodeAndTheCodeVerifiesThePhoneForItsCoins() {
        MainActivity main = OffersTabTest.signIn();
        BaseOfferFragment tasks = tasksPage(main);
        scrollTo(tasks, "Verify your phone");
        tap(tasks.getView(), "Verify your phone");
        View dialog = main.getSupportFragmentManager().findFragmentByTag(AnalyticsTracker.TAG).getView();
        EditText input = dialog.findViewById(ViewIds.input_number);
        input.setText("5550123");
        dialog.findViewById(ViewIds.submit).performClick();
        AppTestSupport.waitFor(() -> dialog.findViewById(ViewIds.resend_code_btn).getVisibility() == View.VISIBLE);
        assertEquals(User.PhoneVerificationStatus.pending_sms, User.getInstance().getVerificationStatus());
        // The user's country (US) was preselected: the code went to +1 5550123.
        assertTrue(((TextView) dialog.findViewById(ViewIds.message)).getText().toString().contains("+15550123"));

        input.setText("000000");
        dialog.findViewById(ViewIds.submit).performClick();
        TextInputLayout layout = dialog.findViewById(ViewIds.input_layout_number);
        AppTestSupport.waitFor(() -> main.getString(unnamed.StringResourceIds.verification_invalid_code).equals(String.valueOf(layout.getError())));
        input.setText(BackendState.smsCodeOf(AppTestSupport.server(), main.user.getId()));
        dialog.findViewById(ViewIds.submit).performClick();
        AppTestSupport.waitFor(() -> main.user.getCoins_balance() == 50);
        assertTrue(User.getInstance().isUserVerified());
        assertNull(main.getSupportFragmentManager().findFragmentByTag(AnalyticsTracker.TAG));
    }

    @Test
    public void facebookShareSharesTheReferralLinkAndTheRetiredAppInviteOpensNothing() {
        MainActivity main = OffersTabTest.signIn();
        BaseOfferFragment tasks = tasksPage(main);
        scrollTo(tasks, "Share on Facebook");
        tap(tasks.getView(), "Share on Facebook");
        Uri link = ShareDialog.lastShared.getContentUrl();
        assertEquals(main.user.getReferral_code(), link.getQueryParameter("referral_code"));
        assertEquals("facebook_share", link.getQueryParameter("utm_source"));

        scrollTo(tasks, "Invite Facebook friends");
        shadowOf(main).clearNextStartedActivities();
        Dialog shown = ShadowDialog.getLatestDialog();
        tap(tasks.getView(), "Invite Facebook friends");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void twitterShareTweetsTheReferralCodeAndThePostedTweetCompletesTheTask() {
        MainActivity main = OffersTabTest.signIn();
        BaseOfferFragment tasks = tasksPage(main);
        scrollTo(tasks, "Share on Twitter");
        tap(tasks.getView(), "Share on Twitter");
        Uri tweet = shadowOf(main).getNextStartedActivityForResult().intent.getData();
        assertTrue(tweet.getQueryParameter("text").contains(main.user.getReferral_code()));
        // The posted tweet is credited, and the main screen shows the task done.
        AppTestSupport.waitFor(() -> main.user.getCoins_balance() == 20);
        AppTestSupport.waitFor(() -> tasks.adapter.offers.stream().anyMatch(o -> o instanceof OfferOption
                && ((OfferOption) o).getId() == 29 && !AppUtils2.canCompleteOffer((OfferOption) o)));
    }

    @Test
    public void howToOptionShowsWhereTheConfigAllowsItOpensTheGuideAndIsCreditedLater() {
        MainActivity main = OffersTabTest.signIn();
        BaseOfferFragment tasks = tasksPage(main);
        // The bundled config allows it.
        AppTestSupport.waitFor(() -> tasks.adapter.offers.stream().anyMatch(o -> o instanceof OfferOption && ((OfferOption) o).getId() == 41));
        scrollTo(tasks, "How to earn");
        tap(tasks.getView(), "How to earn");
        assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The task is reported done once the user has had time to read the guide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
        assertEquals(0, main.user.getCoins_balance(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.waitFor(() -> main.user.getCoins_balance() == 5);
    }

    @Test
    public void aUserWhoseCoinsReachTheLimitIsAskedByTheBannerToVerifyUntilItIsClosed() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.user != null);
        StatusTabTest.open("postback?user_id=" + main.user.getId() + "&offer_id=ag-1002&coins=10000&transaction_id=tx-limit");
        main.offersFragment.loadOffers();
        View banner = main.offersFragment.phoneVerificationBanner;
        AppTestSupport.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertTrue(User.getInstance().isVerification_required());

        banner.findViewById(ViewIds.number_verify_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(AnalyticsTracker.TAG);
        dialog.dismiss();
        banner.findViewById(ViewIds.btn_close_banner).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        main.offersFragment.updateVerificationBanner();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** Whether a daily repeating reminder first fires at the given time. */
    static boolean daily(AlarmManager alarms, long at) {
        return shadowOf(alarms).getScheduledAlarms().stream().anyMatch(a -> a.getIntervalMs() == 86400000L && a.getTriggerAtMs() == at);
    }
}
