package com.melrolor.rewardscore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.android.material.tabs.TabLayout;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrolor.rewardscore.activity.nativeOffersActivity.NativeOffersActivity;
import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.OfferRatingInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import unnamed.AppConfig2;
import unnamed.StringResourceIds;
import unnamed.AppPrefs;
import unnamed.BaseOfferFragment;
import unnamed.OfferFragment;
import unnamed.OffersFragment;
import unnamed.NativeOfferDialog;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class OffersTabTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** Signs in with Google on the login screen and opens the main screen it starts. */
    public static MainActivity signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.waitFor(AppConfig2::isConfigLoaded);
        AppTestSupport.waitFor(() -> login.findViewById(ViewIds.login_google) != null);
        login.findViewById(ViewIds.login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        shadowOf(login).receiveResult(signIn.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        AppTestSupport.waitFor(login::isFinishing);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** The shown view whose text is the given one, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE || !v.isShown())
            return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Waits for a text to show under the root, then taps the list row (or view) holding it. */
    static void tap(View root, String text) {
        AppTestSupport.waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void offersTabShowsCategoryPagesAndANativeOfferStartsInTheBrowser() {
        MainActivity main = signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        TabLayout tabs = main.offersFragment.tabLayout;
        String[] titles = {"Top Picks", "Tasks", "Offerwalls", "Surveys", "Videos", "Apps"};
        for (int i = 0; i < titles.length; i++)
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());

        tap(root(main), "Music streaming trial");
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NativeOfferDialog).findFirst().orElse(null);
        assertNotNull(dialog);
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        assertNotNull(find(dialogView, "Sign up for the free trial."));
        dialogView.findViewById(ViewIds.button_earn_coins).performClick();
        AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().contains("offers/offer/ag-1004/start?auth_token="));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void offerDialogRatesTheOfferAndReportsItWithAReason() {
        MainActivity main = signIn();
        tap(root(main), "Music streaming trial");
        NativeOfferDialog dialog = (NativeOfferDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NativeOfferDialog).findFirst().get();
        View dialogView = dialog.getDialog().getWindow().getDecorView();
        dialogView.findViewById(ViewIds.thumbs_up).performClick();
        AppTestSupport.waitFor(() -> dialog.getOffer().getRatingInfo().getMyRating() == OfferRatingInfo.Rating.like);
        dialogView.findViewById(ViewIds.thumbs_up).performClick();
        AppTestSupport.waitFor(() -> dialog.getOffer().getRatingInfo().getMyRating() == OfferRatingInfo.Rating.na);

        dialogView.findViewById(ViewIds.report_offer_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog report = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(report).clickOnItem(1);
        AppTestSupport.waitFor(() -> main.getString(StringResourceIds.report_offer_reported).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryPageSortsItsNativeOffers() {
        MainActivity main = signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(2);
        OfferFragment page = (OfferFragment) main.offersFragment.getCurrentFragment();
        // Offers of live networks come only with the first session's live reload in this process.
        AppTestSupport.waitFor(() -> nativeTitles(page).size() >= 2);
        List<NativeOffer> recommended = nativeOffers(page);
        assertEquals("Music streaming trial", recommended.get(0).getName());
        recommended.sort(Comparator.comparingDouble(o -> -o.getCoinsAmount()));

        tap(page.getView(), "Highest paying");
        page.requestMore();
        AppTestSupport.waitFor(() -> !page.loadingMore);
        assertEquals(recommended.stream().map(NativeOffer::getName).collect(Collectors.toList()), nativeTitles(page));

        // Top Picks takes each category's recommended offers once, though the sort cached the
        // category under a second key.
        List<String> topPicks = ((BaseOfferFragment) main.offersFragment.pagerAdapter.getFragment(0))
                .getNativeOffers(null).stream().map(NativeOffer::getName).collect(Collectors.toList());
        assertEquals(topPicks.stream().distinct().collect(Collectors.toList()), topPicks);

        // Reopened, the category page's first request and the top offers' reply both fill the
        // recommended offers, which Top Picks lists once.
        MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.waitFor(() -> reopened.offersFragment.tabLayout.getTabCount() == 6);
        BaseOfferFragment shown = (BaseOfferFragment) reopened.offersFragment.getCurrentFragment();
        AppTestSupport.waitFor(() -> nativeTitles(shown).contains("Music streaming trial"));
        assertEquals(nativeTitles(shown).stream().distinct().collect(Collectors.toList()), nativeTitles(shown));
    }

    @Test
    public void categoryPageLoadsTheNextPageWhenScrolledToItsEnd() {
        MainActivity main = signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(5);
        BaseOfferFragment page = (BaseOfferFragment) main.offersFragment.getCurrentFragment();
        AppTestSupport.waitFor(() -> !nativeOffers(page).isEmpty() && page.recyclerView.getHeight() > 0);
        int topPicks = nativeOffers(page).size();
        List<Integer> sizes = new ArrayList<>();
        for (int i = 0; i < 4 && page.hasMore(page.sortKey); i++) {
            page.recyclerView.scrollBy(0, 100000);
            AppTestSupport.waitFor(() -> !page.loadingMore);
            sizes.add(nativeOffers(page).size());
        }
        // Pages of 20 follow the top picks while a page is full; a short page ends the list.
        assertEquals(2, sizes.size());
        assertEquals(topPicks + 20, (int) sizes.get(0));
        assertTrue(sizes.get(1) > sizes.get(0));
        assertFalse(page.hasMore(page.sortKey));
        assertNotNull(page.adapter.offers.get(page.adapter.offers.size() - 1));
    }

    static List<NativeOffer> nativeOffers(BaseOfferFragment page) {
        return page.adapter.offers.stream().filter(o -> o instanceof NativeOffer).map(o -> (NativeOffer) o).collect(Collectors.toList());
    }

    static List<String> nativeTitles(BaseOfferFragment page) {
        return nativeOffers(page).stream().map(NativeOffer::getName).collect(Collectors.toList());
    }

    @Test
    public void serverOfferwallOptionOpensItsOfferListAndAnOfferOpensTheDialog() {
        MainActivity main = signIn();
        AppTestSupport.waitFor(() -> main.offersFragment.tabLayout.getTabCount() == 6);
        main.offersFragment.viewPager.setCurrentItem(2);
        tap(root(main), "AdGate Offers");
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(NativeOffersActivity.class.getName(), list.getComponent().getClassName());

        NativeOffersActivity offers = Robolectric.buildActivity(NativeOffersActivity.class, list).setup().get();
        tap(root(offers), "Puzzle Quest");
        assertTrue(offers.getSupportFragmentManager().getFragments().get(0) instanceof NativeOfferDialog);
        offers.findViewById(ViewIds.closeBtn).performClick();
        assertTrue(offers.isFinishing());
    }

    @Test
    public void earnOptionsAreFilteredByTheConfigFlagsAndTheLastSupportedList() {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<Offer>>() { }.getType();
        String json = "[{'category':{'id':1,'name':'tasks'},'options':[{'id':1,'type':'in-house'},{'id':3,'type':'in-house'},{'id':41,'type':'in-house'}]},"
                + "{'category':{'id':4,'name':'surveys'},'options':[{'id':20,'type':'third-party','flags':1},{'id':21,'type':'third-party','flags':1}]},"
                + "{'category':{'id':6,'name':'walls'},'options':[{'id':12,'type':'third-party','flags':1}]}]";
        int sdk = AppConfig2.sdkEarnOptions, nativeOptions = AppConfig2.nativeEarnOptions;
        boolean restricted = AppConfig2.restrictedOptionEnabled;
        AppConfig2.nativeEarnOptions = 1 | 41;
        AppConfig2.sdkEarnOptions = 20 | 12;
        AppConfig2.restrictedOptionEnabled = false;
        OffersFragment fragment = new OffersFragment();
        ArrayList<Offer> offers = gson.fromJson(json, type);
        fragment.filterOffersOf(offers);
        assertEquals("[[1], [20], [12]]", ids(offers));

        // The next load keeps only the SDK options the previous one supported.
        AppConfig2.sdkEarnOptions = 20 | 21 | 12;
        AppConfig2.restrictedOptionEnabled = true;
        offers = gson.fromJson(json, type);
        fragment.filterOffersOf(offers);
        assertEquals("[[1, 41], [20], [12]]", ids(offers));
        assertEquals(Arrays.asList(20, 21, 12), AppPrefs.getSupportedSdkEarnOptions());
        AppConfig2.sdkEarnOptions = sdk;
        AppConfig2.nativeEarnOptions = nativeOptions;
        AppConfig2.restrictedOptionEnabled = restricted;
    }

    static String ids(ArrayList<Offer> offers) {
        return offers.stream().map(o -> o.getOptions().stream().map(OfferOption::getId).collect(Collectors.toList()))
                .collect(Collectors.toList()).toString();
    }
}
