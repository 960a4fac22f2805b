package com.melrolor.rewardscore.app;

import static com.melrolor.rewardscore.app.OffersTabTest.find;
import static com.melrolor.rewardscore.app.OffersTabTest.root;
import static com.melrolor.rewardscore.app.OffersTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import backend.BackendState;

import unnamed.ApiUrls;
import unnamed.AppPrefs;
import unnamed.FaqBottomSheet;
import unnamed.NativeOffersPresenter;
import unnamed.StringResourceIds;
import unnamed.SupportDialog;
import unnamed.SupportFragment;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class StatusTabTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** What a browser or an offerwall's server does with a URL of the stand-in backend. */
    public static void open(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppTestSupport.server().getPort() + "/api/" + path).openConnection();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                assertEquals(200, c.getResponseCode());
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static <T> T shown(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        return null;
    }

    @Test
    public void statusTabListsStartedAndCompletedOffersAndAStartedOfferOpensItsSupport() {
        MainActivity main = OffersTabTest.signIn();
        // The page's first load is done, so no reply of it lands in a list filtered later.
        AppTestSupport.waitFor(() -> main.statusFragment.progressBar.getVisibility() != View.VISIBLE);
        open("offers/offer/ag-1001/start?auth_token=" + AppPrefs.getPreAuthKey());
        open("offers/offer/ag-1002/start?auth_token=" + AppPrefs.getPreAuthKey());
        open("postback?user_id=" + User.getInstance().getId() + "&offer_id=ag-1002&transaction_id=tx-status");
        main.selectPage(1, false);
        View status = main.statusFragment.getView();
        main.statusFragment.presenter.refresh();
        AppTestSupport.waitFor(() -> find(status, "Puzzle Quest") != null);
        assertNull(find(status, "City Builder"));
        assertTrue(main.statusFragment.disclaimerContainer.isShown());
        main.statusFragment.disclaimerContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FaqBottomSheet disclaimer = shown(main, FaqBottomSheet.class);
        assertNotNull(find(disclaimer.getDialog().getWindow().getDecorView(), main.getString(StringResourceIds.faq_status_disclaimer_msg)));
        disclaimer.dismissNow();

        tap(status, "Completed");
        AppTestSupport.waitFor(() -> find(status, "City Builder") != null);
        assertNull(find(status, "Puzzle Quest"));
        tap(status, "Expired");
        AppTestSupport.waitFor(() -> find(status, "You have no expired offers.") != null);
        // an empty answer to a load that showed the progress hides it
        main.statusFragment.onLoadStateChanged(ApiUrls.LoadState.IS_LOADING);
        main.statusFragment.onLoadStateChanged(ApiUrls.LoadState.EMPTY_RESPONSE);
        assertFalse(main.statusFragment.progressBar.isShown());

        tap(status, "How it works");
        assertNotNull(shown(main, FaqBottomSheet.class));

        tap(status, "In progress");
        AppTestSupport.waitFor(() -> find(status, "Puzzle Quest") != null);
        // The server answers only once the dialog is on screen, as a network does.
        synchronized (AppTestSupport.server()) {
            tap(status, "Puzzle Quest");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        SupportFragment offer = shown(main, SupportFragment.class);
        View dialog = offer.getDialog().getWindow().getDecorView();
        AppTestSupport.waitFor(() -> offer.offerSupport != null);
        dialog.findViewById(ViewIds.button_support).performClick();
        AppTestSupport.waitFor(() -> shown(main, SupportDialog.class) != null);

        main.statusFragment.mGoToOffersButton.performClick();
        assertEquals(0, main.mainPager.getCurrentItem());
    }

    @Test
    public void statusListLoadsTheNextPageWhenScrolledToItsEnd() {
        MainActivity main = OffersTabTest.signIn();
        BackendState.offerIds(AppTestSupport.server()).stream().limit(21)
                .forEach(id -> open("offers/offer/" + id + "/start?auth_token=" + AppPrefs.getPreAuthKey()));
        main.selectPage(1, false);
        NativeOffersPresenter presenter = main.statusFragment.presenter;
        presenter.refresh();
        AppTestSupport.waitFor(() -> presenter.offers.size() == 20 && main.statusFragment.recyclerView.getHeight() > 0);
        assertTrue(presenter.moreAvailable);
        main.statusFragment.recyclerView.scrollBy(0, 100000);
        AppTestSupport.waitFor(() -> presenter.offers.size() == 21);
        assertFalse(presenter.moreAvailable);
    }
}
