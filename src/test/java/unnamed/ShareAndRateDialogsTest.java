package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrolor.rewardscore.app.AppTestSupport;
import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.Earnings;
import com.melrolor.rewardscore.models.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ShareAndRateDialogsTest {

    private final Gson gson = new Gson();

    /** The app's base URLs are read once: the stand-in server's port must be set before. */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void earningShareDialogOpensAndATweetedShareClosesIt() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        AppPrefs.setShareActivityCoinsAmount(100);
        User user = gson.fromJson("{\"first_name\":\"Ann\",\"referral_code\":\"ANN42\"}", User.class);
        Earnings earning = gson.fromJson("{\"type\":\"completion\",\"coins_amount\":250}", Earnings.class);

        ShareDialogHelper.show(activity, new CustomNotification("1", "coins_earned.completion", user, earning, false));
        ShadowLooper.idleMainLooper();

        ShareDialogHelper.ShareDialogFragment dialog = ShareDialogHelper.dialogFragment;
        assertTrue(dialog.getDialog().isShowing());
        View view = dialog.getView();
        assertTrue(((TextView) view.findViewById(ViewIds.shareActivityTitleTextView)).getText().toString().contains("250"));
        assertEquals("+100", ((TextView) view.findViewById(ViewIds.textViewTotalEarnedCoins)).getText().toString());

        view.findViewById(ViewIds.imageViewTwitterShare).performClick();
        Intent tweet = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(tweet.getDataString(), tweet.getData().getQueryParameter("text").contains("ANN42"));
        assertEquals("activity_share", AppPrefs.getTwitterShareType());

        ShareDialogHelper.handleActivityResult(TwitterManager.TWEET_REQUEST_CODE, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
