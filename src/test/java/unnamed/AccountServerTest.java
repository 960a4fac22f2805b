package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.RewardOptionsActivity;
import com.melrolor.rewardscore.app.AppTestSupport;
import com.melrolor.rewardscore.app.StatusTabTest;
import com.melrolor.rewardscore.models.Redeem;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.RedeemResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AccountServerTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** Signs a new account in on the stand-in server and makes it the app's user. */
    private FAQActivity signIn(String token) {
        FAQActivity host = Robolectric.buildActivity(FAQActivity.class).setup().get();
        AtomicReference<Object> signedIn = new AtomicReference<>();
        ApiClient.getInstance().signIn(host, "google", token, new ApiClient.ResponseCallback<Void>() {
            @Override public void onResponse(Void response) { signedIn.set(true); }
            @Override public void onError(String error) { signedIn.set(error); }
        });
        AppTestSupport.waitFor(() -> signedIn.get() != null);
        assertEquals(true, signedIn.get());

        AtomicReference<User> user = new AtomicReference<>();
        ApiClient.getInstance().fetchUser(host, new ApiClient.ResponseCallback<User>() {
            @Override public void onResponse(User response) { user.set(response); }
            @Override public void onError(String error) { }
        });
        AppTestSupport.waitFor(() -> user.get() != null);
        User.updateUserInstance(user.get());
        return host;
    }

    @Test
    public void earningsOfANewAccountShowTheEmptyMessage() {
        signIn("hB-earnings-test");
        MyEarningActivity activity = Robolectric.buildActivity(MyEarningActivity.class).setup().get();
        TextView message = activity.findViewById(ViewIds.messageTextView);

        AppTestSupport.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(StringResourceIds.no_earnings_data_found), message.getText().toString());
        assertEquals(View.GONE, activity.findViewById(ViewIds.noInternetConnection).getVisibility());
    }

    @Test
    public void aPayoutBeyondTheBalanceOrBeforeTheRequiredVerificationIsRefusedWithTheServersMessage() {
        FAQActivity host = signIn("hB-redeem-test");

        AtomicReference<RedeemResponse> catalogue = new AtomicReference<>();
        ApiClient.getInstance().getRedeemOptions(host, new ApiClient.ResponseCallback<RedeemResponse>() {
            @Override public void onResponse(RedeemResponse response) { catalogue.set(response); }
            @Override public void onError(String error) { }
        });
        AppTestSupport.waitFor(() -> catalogue.get() != null);
        Redeem redeem = catalogue.get().getRedeems().get(0);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardOptionsActivity.class).putExtra("redeem", redeem);
        RewardOptionsActivity activity = Robolectric.buildActivity(RewardOptionsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(ViewIds.recyclerViewRedeem);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(RedeemDialogHelper.RedeemEmailDialog.TAG);
        assertNotNull(dialog);
        ((EditText) dialog.getView().findViewById(ViewIds.input_email)).setText("ann@pay.example");
        dialog.getView().findViewById(ViewIds.buttonSubmit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());

        AppTestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("more coins"));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PayoutSuccess") == null);

        // Past the coins that call for a verified phone, the server refuses a payout that the
        // app's older copy of the user allows.
        StatusTabTest.open("postback?user_id=" + User.getInstance().getId() + "&offer_id=ag-1001&coins=11000&transaction_id=tx-verify");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        Fragment again = activity.getSupportFragmentManager().findFragmentByTag(RedeemDialogHelper.RedeemEmailDialog.TAG);
        ((EditText) again.getView().findViewById(ViewIds.input_email)).setText("ann@pay.example");
        again.getView().findViewById(ViewIds.buttonSubmit).performClick();
        AppTestSupport.waitFor(() -> "Verify your phone number to redeem rewards".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("PayoutSuccess") == null);
    }
}
