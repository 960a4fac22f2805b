package com.melrolor.rewardscore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.melrolor.rewardscore.activity.EditProfileActivity;
import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.GuideActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.PrivacyPolicyActivity;
import com.melrolor.rewardscore.activity.ProfileDetailsActivity;
import com.melrolor.rewardscore.activity.SettingsActivity;
import com.melrolor.rewardscore.activity.SupportActivity;
import com.melrolor.rewardscore.activity.TermsOfServiceActivity;
import com.melrolor.rewardscore.models.LeaderboardUser;
import com.melrolor.rewardscore.models.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendState;
import unnamed.AppConfig2;
import unnamed.DataManager;
import unnamed.LeaderboardFragment;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void newProcess() {
        User.clearUserInstance();
    }

    @Test
    public void barsDrawerAndBackMoveBetweenPagesAndScreens() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.user != null);
        assertEquals(main.user.getFirst_name() + " " + main.user.getLast_name(), main.userNameView.getText().toString());

        main.bottomNavigation.setSelectedItemId(ViewIds.action_status);
        AppTestSupport.waitFor(() -> main.mainPager.getCurrentItem() == 1);

        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_my_rewards));
        AppTestSupport.waitFor(() -> main.mainPager.getCurrentItem() == 2);

        main.findViewById(ViewIds.layoutCoinBalance).performClick();
        assertEquals(MyEarningActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it: the page stays.
        main.onBackPressed();
        assertEquals(2, main.mainPager.getCurrentItem());
        main.drawerLayout.closeDrawer(GravityCompat.START, false);
        main.onBackPressed();
        assertEquals(0, main.mainPager.getCurrentItem());
        // On the offers tab, back first returns to its first page, then leaves.
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(3, false);
        main.onBackPressed();
        assertEquals(0, main.offersFragment.viewPager.getCurrentItem());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachDrawerItemOpensItsScreen() {
        MainActivity main = OffersTabTest.signIn();
        int[] items = {ViewIds.nav_profile, ViewIds.nav_my_earnings, ViewIds.nav_terms_of_service, ViewIds.nav_faq,
                ViewIds.nav_privacy_policy, ViewIds.nav_how_to, ViewIds.nav_settings};
        Class<?>[] screens = {ProfileDetailsActivity.class, MyEarningActivity.class, TermsOfServiceActivity.class,
                FAQActivity.class, PrivacyPolicyActivity.class, GuideActivity.class, SettingsActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertTrue(main.navigationView.getMenu().findItem(items[i]).isVisible());
            main.onNavigationItemSelected(main.navigationView.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // No mail app here: contact us says so. The config can hide it.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_contact_us));
        assertEquals("Email client not found on your device!", ShadowToast.getTextOfLatestToast());
        AppConfig2.hideContactUs = true;
        main.updateNavigationMenu(main.navigationView);
        AppConfig2.hideContactUs = false;
        assertFalse(main.navigationView.getMenu().findItem(ViewIds.nav_contact_us).isVisible());
    }

    /** Builds the screen that the given one started last. */
    static <T extends android.app.Activity> T opened(android.app.Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void theFaqsSupportItemOpensTheSupportPage() {
        MainActivity main = OffersTabTest.signIn();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_faq));
        FAQActivity faq = opened(main, FAQActivity.class);
        shadowOf(faq).clickMenuItem(ViewIds.action_support);
        SupportActivity support = opened(faq, SupportActivity.class);
        assertEquals("Support", ((TextView) support.findViewById(ViewIds.toolbar_title)).getText().toString());
        assertEquals("http://127.0.0.1:" + AppTestSupport.server().getPort() + "/support?mode=app",
                shadowOf(support.webView).getLastLoadedUrl());
    }

    @Test
    public void theProfilesEditIconOpensEditProfileWithTheBalance() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.user != null);
        StatusTabTest.open("postback?user_id=" + main.user.getId() + "&offer_id=ag-1002&coins=1200&transaction_id=tx-edit");
        main.offersFragment.loadOffers();
        AppTestSupport.waitFor(() -> User.getInstance().getCoins_balance() == 1200);
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(ViewIds.nav_profile));
        ProfileDetailsActivity profile = opened(main, ProfileDetailsActivity.class);
        profile.findViewById(ViewIds.imageViewEdit).performClick();
        EditProfileActivity edit = opened(profile, EditProfileActivity.class);
        assertEquals(edit.getString(StringResourceIds.edit_profile), ((TextView) edit.findViewById(ViewIds.toolbar_title)).getText().toString());
        assertEquals("1,200", edit.totalCoinsView.getText().toString());
    }

    @Test
    public void theOffersPageInViewIsTrackedOnceTheUserStaysOnIt() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.offersFragment.viewPager.setCurrentItem(3, false);
        // Back from another tab, the offers page is tracked again.
        main.selectPage(1, false);
        main.selectPage(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<String> tracked = ShadowLog.getLogsForTag(DataManager.TAG).stream().map(l -> l.msg)
                .filter(m -> m.startsWith("event Offers - ")).collect(Collectors.toList());
        assertEquals(Arrays.asList("event Offers - surveys"), tracked);
    }

    /** Picks a drawer item and opens the screen it starts. */
    static <T extends Activity> T openFromDrawer(MainActivity main, int item, Class<T> screen) {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(item));
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void myEarningsListsTheCreditedOffersNewestFirstAndTheGuideShowsTheBalance() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.user != null);
        StatusTabTest.open("postback?user_id=" + main.user.getId() + "&offer_id=ag-1001&transaction_id=tx-earnings-1");
        StatusTabTest.open("postback?user_id=" + main.user.getId() + "&option_id=20&coins=300&transaction_id=tx-earnings-2");
        main.offersFragment.loadOffers();
        AppTestSupport.waitFor(() -> User.getInstance().getCoins_balance() == 1100);

        MyEarningActivity earnings = openFromDrawer(main, ViewIds.nav_my_earnings, MyEarningActivity.class);
        RecyclerView list = earnings.findViewById(ViewIds.recyclerViewEarnings);
        AppTestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Pollfish Surveys +300", "AdGate Offers +800"), Arrays.asList(row(list, 0), row(list, 1)));
        assertEquals("1,100", ((TextView) earnings.findViewById(ViewIds.textViewTotalEarnedCoins)).getText().toString());

        GuideActivity guide = openFromDrawer(main, ViewIds.nav_how_to, GuideActivity.class);
        assertEquals("1,100", guide.coinsView.getText().toString());
        assertNotNull(OffersTabTest.find(OffersTabTest.root(guide), guide.getString(StringResourceIds.guide)));
        assertNotNull(OffersTabTest.find(OffersTabTest.root(guide), guide.getString(StringResourceIds.onboarding_earn_coins_desc)));
        shadowOf(guide).clickMenuItem(android.R.id.home);
        assertTrue(guide.isFinishing());
    }

    private static String row(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        return ((TextView) row.findViewById(ViewIds.textViewOfferName)).getText() + " "
                + ((TextView) row.findViewById(ViewIds.textViewCoinsAmount)).getText();
    }

    @Test
    public void faqTermsAndPrivacyLoadTheBackendsPagesAndTheirLinksOpenEachOther() {
        MainActivity main = OffersTabTest.signIn();
        String web = "http://127.0.0.1:" + AppTestSupport.server().getPort() + "/";
        TermsOfServiceActivity terms = openFromDrawer(main, ViewIds.nav_terms_of_service, TermsOfServiceActivity.class);
        assertEquals(web + "terms?mode=app", shadowOf(terms.webView).getLastLoadedUrl());
        PrivacyPolicyActivity privacy = openFromDrawer(main, ViewIds.nav_privacy_policy, PrivacyPolicyActivity.class);
        assertEquals(web + "privacy?mode=app", shadowOf((WebView) privacy.findViewById(ViewIds.webView)).getLastLoadedUrl());
        FAQActivity faq = openFromDrawer(main, ViewIds.nav_faq, FAQActivity.class);
        assertEquals(web + "faq?mode=app", shadowOf(faq.webView).getLastLoadedUrl());
        assertTrue(page(web + "terms?mode=app").contains("<h1>Terms of service</h1>"));
        assertTrue(page(web + "privacy?mode=app").contains("<h1>Privacy policy</h1>"));

        // The terms page's link to the FAQ opens its screen; the FAQ's own page loads in place.
        assertTrue(shadowOf(terms.webView).getWebViewClient().shouldOverrideUrlLoading(terms.webView, web + "faq?mode=app"));
        assertEquals(FAQActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
        assertFalse(shadowOf(faq.webView).getWebViewClient().shouldOverrideUrlLoading(faq.webView, web + "faq?mode=app"));
        // A question's id (no screen of the app passes one) opens the page at its anchor.
        FAQActivity question = Robolectric.buildActivity(FAQActivity.class, new Intent(main, FAQActivity.class).putExtra("faq_id", "2")).setup().get();
        assertEquals(web + "faq?mode=app/#q2", shadowOf(question.webView).getLastLoadedUrl());
        assertTrue(page(web + "faq?mode=app/").contains("<h3 id=\"q2\">"));
    }

    /** The page a browser gets at the address. */
    private static String page(String address) {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void leaderboardRanksUsersByCoinsPagesOnScrollAndSwitchesCountry() {
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> main.user != null);
        // Others have signed up since: the board holds more than a page.
        for (int i = 0; i < 20; i++)
            BackendState.newUsersReferralCode(AppTestSupport.server());
        main.bottomNavigation.setSelectedItemId(ViewIds.action_leader_board);
        LeaderboardFragment board = main.leaderboardFragment;
        AppTestSupport.waitFor(() -> board.loaded && board.recyclerView.getHeight() > 0);
        assertEquals(LeaderboardFragment.PAGE_SIZE, board.users.size());
        for (int i = 0; i < 20 && board.hasMore; i++) {
            board.recyclerView.scrollBy(0, 100000);
            AppTestSupport.waitFor(() -> !board.loading);
        }
        assertFalse(board.hasMore);
        List<String> seeded = Arrays.asList("Maria Lopez", "James Carter", "Priya Nair", "Lukas Weber", "Chloe Martin");
        List<String> names = board.users.stream().map(LeaderboardUser::getName).filter(seeded::contains).collect(Collectors.toList());
        assertEquals(seeded, names);
        LeaderboardUser mine = null;
        for (int i = 0; i < board.users.size(); i++) {
            LeaderboardUser row = board.users.get(i);
            assertEquals(i + 1, row.getRank());
            assertTrue(i == 0 || board.users.get(i - 1).getCoins_total() >= row.getCoins_total());
            mine = row.getId() == main.user.getId() ? row : mine;
        }
        TextView myRank = board.rankingContainer.findViewById(ViewIds.textViewRank);
        assertEquals(String.valueOf(mine.getRank()), myRank.getText().toString());

        board.countrySpinner.setSelection(board.countryAdapter.getPosition("United Kingdom"));
        AppTestSupport.waitFor(() -> !board.loading && board.users.stream().allMatch(u -> "GB".equals(u.getCountry())));
        assertEquals("James Carter", board.users.get(0).getName());
        assertEquals(View.GONE, board.rankingContainer.getVisibility());
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void offlinePagesShowTheNoInternetMessageAndRetryLoadsThemOnceOnline() {
        OffersTabTest.signIn();
        setOnline(false);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            String offline = main.getString(StringResourceIds.no_internet_connection);
            View[] pages = {main.offersFragment.getView(), null, null, null};
            for (int i = 1; i < 4; i++) {
                main.selectPage(i, false);
                shadowOf(Looper.getMainLooper()).idle();
            }
            pages[1] = main.statusFragment.getView();
            pages[2] = main.rewardsFragment.redeemFragment.getView();
            pages[3] = main.leaderboardFragment.getView();
            for (View page : pages) {
                assertEquals(View.VISIBLE, page.findViewById(ViewIds.noInternetConnection).getVisibility());
            }
            assertEquals(offline, ((TextView) pages[0].findViewById(ViewIds.textViewErrorMessage)).getText().toString());
            assertEquals(offline, ((TextView) pages[3].findViewById(ViewIds.textViewErrorMessage)).getText().toString());

            setOnline(true);
            for (View page : pages) {
                View retry = page.findViewById(ViewIds.imageViewRetry);
                (retry != null ? retry : page.findViewById(ViewIds.noInternetConnection)).performClick();
                AppTestSupport.waitFor(() -> page.findViewById(ViewIds.noInternetConnection).getVisibility() == View.GONE);
            }
        } finally {
            setOnline(true);
        }
    }
}
