package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melrolor.rewardscore.app.AppTestSupport;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.Redeem;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.RedeemResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RewardRulesTest {

    private final Gson gson = new Gson();

    /** The app's base URLs are read once: the stand-in server's port must be set before. */
    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void redeemListPutsTheDefaultRegionFirstAndEuAndWorldwideLast() {
        RedeemResponse response = gson.fromJson("{"
                + "\"geos\":[{\"region_code\":\"WW\",\"region_name\":\"Worldwide\"},{\"region_code\":\"EU\",\"region_name\":\"Europe\"},"
                + "{\"region_code\":\"US\",\"region_name\":\"United States\"},{\"region_code\":\"CA\",\"region_name\":\"Canada\"},"
                + "{\"region_code\":\"GB\",\"region_name\":\"United Kingdom\"}],"
                + "\"default_geo\":{\"region_code\":\"GB\",\"region_name\":\"United Kingdom\"},"
                + "\"data\":["
                + "{\"option\":{\"name\":\"PayPal\"},\"geos\":[{\"region_code\":\"WW\"},{\"region_code\":\"GB\"}],"
                + "\"denominations\":[{\"coins_amount\":5000},{\"coins_amount\":1000},{\"coins_amount\":2500}]},"
                + "{\"option\":{\"name\":\"Gift card\"},\"geos\":[{\"region_code\":\"US\"}],\"denominations\":[{\"coins_amount\":700}]}]}",
                RedeemResponse.class);

        RedeemAdapter adapter = new RedeemAdapter(new RedeemFragment(), response, 0);

        ArrayList<String> order = new ArrayList<>();
        for (Geo geo : adapter.geos) order.add(geo.getRegion_code());
        assertEquals("[GB, CA, US, EU, WW]", order.toString());
        assertEquals(1, adapter.redeems.size());
        assertEquals("PayPal", adapter.redeems.get(0).getOption().getName());
        assertEquals(1000, adapter.redeems.get(0).getDenominations().get(0).getCoins_amount());
        assertEquals(5000, adapter.redeems.get(0).getDenominations().get(2).getCoins_amount());
        assertEquals("1,000 - 5,000 Coins", adapter.formatCoinsRange(adapter.redeems.get(0).getDenominations()));

        adapter.filterRedeemsByRegion("us");
        assertEquals("Gift card", adapter.redeems.get(0).getOption().getName());
        assertEquals(3, adapter.getItemCount());
    }

    /** Records what the presenter asks of the screen. */
    static class ScreenLog implements VerificationView {
        final ArrayList<String> calls = new ArrayList<>();
        PhoneVerificationPresenter.ScreenState state;

        public void render(PhoneVerificationPresenter.ScreenState s) { state = s; calls.add("render"); }
        public void setLoading(boolean loading) { calls.add("loading " + loading); }
        public void setError(boolean invalid) { calls.add("error " + invalid); }
        public void showRegions(ArrayList<Geo> regions, int selectedIndex) { calls.add("regions " + selectedIndex); }
        public void showUser(User user) { calls.add("user"); }
        public void showVerified() { calls.add("verified"); }
        public void showPhoneUpdated() { calls.add("updated"); }
        public void finishFlow() { calls.add("finish"); }
        public void showResendButton() { calls.add("resent"); }
        public void startResendCountdown(long millis) { calls.add("countdown " + millis); }
        public void showResendInfo(long seconds) { calls.add("info " + seconds); }
        public void showResendUnavailable() { calls.add("limit"); }
    }

    private User user(String json) {
        return gson.fromJson(json, User.class);
    }

    @Test
    public void verificationStartsInTheStateItsScreenAsksFor() {
        ScreenLog view = new ScreenLog();
        assertTrue(new PhoneVerificationPresenter(view, null, null, user("{}"), gson, "profile_modify_tag").state.isAdding());
        assertTrue(new PhoneVerificationPresenter(view, null, null, user("{\"phone_number\":\"5551234\"}"), gson, "profile_modify_tag").state.isUpdating());
        PhoneVerificationPresenter pending = new PhoneVerificationPresenter(view, null, null,
                user("{\"verification_status\":\"pending_sms\"}"), gson, "my_rewards_screen_tag");
        assertTrue(pending.state.isPendingSms());
        assertEquals(PhoneVerificationPresenter.InputState.CODE_INPUT_STATE, pending.state.inputState);
        assertTrue(new PhoneVerificationPresenter(view, null, null, user("{\"verification_status\":\"pending_sms\"}"), gson, "profile_verify_tag").state.isVerifying());
    }

    @Test
    public void countryPickerPreselectsTheUsersRegionFromTheCountryList() {
        ScreenLog view = new ScreenLog();
        PhoneVerificationPresenter presenter = new PhoneVerificationPresenter(view, null, null,
                user("{\"country\":\"US\"}"), gson, "profile_verify_tag");
        ArrayList<Geo> countries = AppUtils2.loadCountryCodes(org.robolectric.RuntimeEnvironment.getApplication());
        presenter.setRegions(countries);

        presenter.showNumberEntry();

        int us = presenter.findRegionIndex("US");
        assertEquals("United States", countries.get(us).getRegion_name());
        assertTrue(view.calls.toString(), view.calls.contains("regions " + us));
        assertEquals(-1, presenter.findRegionIndex("XX"));
        presenter.selectRegion(us);
        assertEquals("+15551234", presenter.formatPhone("5551234"));
    }

    @Test
    public void aShortNumberOrCodeIsRefusedWithoutAsking() {
        ScreenLog view = new ScreenLog();
        // No API client: a request would fail the test.
        PhoneVerificationPresenter presenter = new PhoneVerificationPresenter(view, null, null, user("{}"), gson, "profile_verify_tag");

        presenter.onInputChanged("123");
        assertEquals(1, presenter.getResultCode());
        assertEquals("error true", view.calls.get(view.calls.size() - 1));

        presenter.showNumberInput();
        presenter.state.inputState = PhoneVerificationPresenter.InputState.CODE_INPUT_STATE;
        presenter.onInputChanged("12");
        assertEquals(2, presenter.getResultCode());
        assertEquals("error true", view.calls.get(view.calls.size() - 1));
    }
}
