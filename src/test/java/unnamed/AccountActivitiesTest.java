package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.melrolor.rewardscore.app.AppTestSupport;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.ProfileDetailsActivity;
import com.melrolor.rewardscore.activity.RewardOptionsActivity;
import com.melrolor.rewardscore.activity.SettingsActivity;
import com.melrolor.rewardscore.models.Redeem;
import com.melrolor.rewardscore.models.User;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {

    private final Gson gson = new Gson();

    /** The app's base URLs are read once: the stand-in server's port must be set before. */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    private void signedIn(String status) {
        User.updateUserInstance(gson.fromJson("{\"id\":7,\"first_name\":\"Ann\",\"country\":\"US\",\"paypal_email\":\"ann@pay.example\","
                + "\"coins_balance\":12000,\"verification_status\":\"" + status + "\"}", User.class));
    }

    private RewardOptionsActivity openRewardOptions() {
        Redeem redeem = gson.fromJson("{\"option\":{\"id\":1,\"name\":\"PayPal\"},\"denominations\":["
                + "{\"id\":11,\"coins_amount\":1000,\"currency_amount\":1,\"currency\":\"USD\"},"
                + "{\"id\":12,\"coins_amount\":5000,\"currency_amount\":5,\"currency\":\"USD\"}]}", Redeem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardOptionsActivity.class).putExtra("redeem", redeem);
        RewardOptionsActivity activity = Robolectric.buildActivity(RewardOptionsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pickingADenominationAsksForThePaypalEmailAndRefusesAnInvalidOne() {
        signedIn("verified");
        RewardOptionsActivity activity = openRewardOptions();
        assertEquals("12,000", ((TextView) activity.findViewById(ViewIds.textViewTotalEarnedCoins)).getText().toString());

        tapRow(activity.findViewById(ViewIds.recyclerViewRedeem), 1);

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(RedeemDialogHelper.RedeemEmailDialog.TAG);
        assertNotNull(dialog);
        EditText email = dialog.getView().findViewById(ViewIds.input_email);
        assertEquals("ann@pay.example", email.getText().toString());
        assertEquals("$5", ((TextView) dialog.getView().findViewById(ViewIds.textViewCurrency)).getText().toString());

        email.setText("not-an-email");
        dialog.getView().findViewById(ViewIds.buttonSubmit).performClick();
        TextInputLayout layout = dialog.getView().findViewById(ViewIds.input_layout_email);
        assertEquals(activity.getString(StringResourceIds.err_msg_email), String.valueOf(layout.getError()));
        assertTrue(dialog.isAdded());
        assertEquals(5000, activity.selectedDenomination.getCoins_amount());
    }

    @Test
    public void aUserWhoMustVerifyGetsThePhoneDialogWithTheCountryList() {
        signedIn("required");
        RewardOptionsActivity activity = openRewardOptions();

        tapRow(activity.findViewById(ViewIds.recyclerViewRedeem), 0);

        PhoneVerificationDialogFragment dialog = (PhoneVerificationDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(AnalyticsTracker.TAG);
        assertNotNull(dialog);
        assertEquals(activity.getString(StringResourceIds.verification_dialog_verify_num_state_title),
                ((TextView) dialog.getView().findViewById(ViewIds.title)).getText().toString());
        Spinner countries = dialog.getView().findViewById(ViewIds.country_spinner);
        assertTrue(countries.getCount() > 10);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(RedeemDialogHelper.RedeemEmailDialog.TAG) == null);
    }

    @Test
    public void settingsRowTapsToggleAndKeepTheNotificationChoices() {
        signedIn("verified");
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        boolean daily = AppPrefs.isNotificationDaily();
        SwitchCompat dailySwitch = activity.findViewById(ViewIds.switchDailyNotification);
        assertEquals(daily, dailySwitch.isChecked());

        activity.findViewById(ViewIds.layoutDailyNotification).performClick();

        assertEquals(!daily, dailySwitch.isChecked());
        assertEquals(!daily, AppPrefs.isNotificationDaily());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDestroyedScreenNoLongerFollowsUserUpdates() {
        signedIn("verified");
        for (Class<? extends Activity> type : Arrays.asList(SettingsActivity.class, ProfileDetailsActivity.class, MyEarningActivity.class)) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            assertTrue(User.listeners.contains(screen.get()));
            screen.destroy();
            assertFalse(User.listeners.contains(screen.get()));
        }
    }

    @Test
    public void profileShowsTheUserAndRefusesAnInvalidPaypalEmail() {
        signedIn("verified");
        ProfileDetailsActivity activity = Robolectric.buildActivity(ProfileDetailsActivity.class).setup().get();
        assertEquals("7", ((TextView) activity.findViewById(ViewIds.textViewUserId)).getText().toString());
        assertEquals("United States", ((TextView) activity.findViewById(ViewIds.textViewCountry)).getText().toString());
        TextView paypal = activity.findViewById(ViewIds.textViewAddEmail);
        assertEquals("ann@pay.example", paypal.getText().toString());

        paypal.performClick();
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        EditText email = dialog.findViewById(ViewIds.input_email);
        assertEquals("ann@pay.example", email.getText().toString());
        email.setText("ann@");
        dialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(StringResourceIds.err_msg_email),
                String.valueOf(((TextInputLayout) dialog.findViewById(ViewIds.input_layout_email)).getError()));
    }
}
