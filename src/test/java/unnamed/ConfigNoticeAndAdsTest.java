package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.app.AppTestSupport;
import com.melrolor.rewardscore.app.OffersTabTest;
import com.melrolor.rewardscore.models.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConfigNoticeAndAdsTest {

    @Test
    public void theConfigsNoticeShowsOnceAndItsAdsFlagStartsOrShutsTheAds() throws Exception {
        AppTestSupport.server();
        User.clearUserInstance();
        MainActivity main = OffersTabTest.signIn();
        AppTestSupport.waitFor(() -> ShadowLog.getLogsForTag(MainActivity.TAG).stream().anyMatch(l -> l.msg.equals("on Config loaded")));
        assertFalse(SdkInitializer.started);

        // A config that turns ads on and carries a notice, as it reaches the main screen.
        AppConfig2.apply(new JSONObject("{\"ads_enabled\":true,\"notice\":{\"title\":\"Maintenance\",\"message\":\"Payouts pause on Sunday.\"}}"));
        main.onConfigLoaded();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Payouts pause on Sunday.", shadowOf(notice).getMessage().toString());
        assertTrue(SdkInitializer.started);
        main.onConfigLoaded();
        assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());

        AppConfig2.loadConfig(main);
        AppTestSupport.waitFor(() -> !SdkInitializer.started);
    }
}
