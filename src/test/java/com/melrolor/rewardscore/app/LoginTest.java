package com.melrolor.rewardscore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolor.rewardscore.activity.LoginActivity;
import com.android.volley.Request;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.OnBoardingActivity;
import com.melrolor.rewardscore.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.AppConfig2;
import unnamed.AppPrefs;
import unnamed.BreadCrumbAlarmManager;
import unnamed.DeviceChangeHandler;
import unnamed.ErrorDialogs;
import unnamed.LoginFragment;
import unnamed.OnboardingFragment;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    /** The Facebook sign-in starts the foreground breadcrumb timer; it ends with the test's app. */
    @After
    public void stopBreadcrumbTimer() {
        BreadCrumbAlarmManager.getInstance().cancelTimer();
    }

    private static LoginActivity openLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.waitFor(AppConfig2::isConfigLoaded);
        AppTestSupport.waitFor(() -> login.findViewById(ViewIds.login_facebook) != null);
        return login;
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstLaunchShowsTheOnboardingPagesWithNextBackAndDots() {
        ShadowLog.clear();
        LoginActivity login = openLogin();
        // the config has loaded its values and base URLs and told the screen
        AppTestSupport.waitFor(() -> ShadowLog.getLogsForTag(LoginActivity.TAG).toString().contains("On Config Loaded"));
        assertEquals("http://127.0.0.1:" + AppTestSupport.server().getPort() + "/api/", AppConfig2.apiBaseUrl);
        assertEquals("support@example.com", AppConfig2.supportEmail);
        assertTrue(login.getSupportFragmentManager().findFragmentById(ViewIds.container) instanceof OnboardingFragment);
        assertFalse(AppPrefs.isFirstLaunch());
        idle(5);
        TextView heading = login.findViewById(ViewIds.heading);
        TextView next = login.findViewById(ViewIds.next_btn_txt);
        LinearLayout dots = login.findViewById(ViewIds.layoutDots);
        assertEquals(5, dots.getChildCount());
        // the first page's dot is the wide, selected one
        assertTrue(dots.getChildAt(0).getLayoutParams().width > dots.getChildAt(1).getLayoutParams().width);
        assertEquals(login.getString(StringResourceIds.onboarding_earn_coins_title), heading.getText().toString());
        assertEquals("NEXT", next.getText().toString());
        assertEquals(View.VISIBLE, login.findViewById(ViewIds.login_google).getVisibility());

        // NEXT shows the page after the one shown, also after BACK.
        int[] buttons = {ViewIds.next_button, ViewIds.next_button, ViewIds.back_button, ViewIds.next_button,
                ViewIds.back_button, ViewIds.back_button, ViewIds.next_button};
        int[] pages = {StringResourceIds.onboarding_picked_offers_title, StringResourceIds.onboarding_complete_offers_title,
                StringResourceIds.onboarding_picked_offers_title, StringResourceIds.onboarding_complete_offers_title,
                StringResourceIds.onboarding_picked_offers_title, StringResourceIds.onboarding_earn_coins_title,
                StringResourceIds.onboarding_picked_offers_title};
        for (int i = 0; i < buttons.length; i++) {
            login.findViewById(buttons[i]).performClick();
            idle(5);
            assertEquals(login.getString(pages[i]), heading.getText().toString());
        }
        // The sign-in button's icon is a 25dp square, not the image's own size.
        int iconSize = (int) (25 * login.getResources().getDisplayMetrics().density);
        assertEquals(iconSize, ((TextView) login.findViewById(ViewIds.login_google)).getCompoundDrawables()[0].getBounds().width());
    }

    private static LoginActivity signInWithFacebook() {
        LoginActivity login = openLogin();
        login.findViewById(ViewIds.login_facebook).performClick();
        AppTestSupport.waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void returningUserSignsInWithFacebookOnTheLoginPageAndMainOpens() {
        AppPrefs.setFirstLaunch(false);
        LoginActivity login = openLogin();
        assertTrue(login.getSupportFragmentManager().findFragmentById(ViewIds.container) instanceof LoginFragment);

        // "find out more" shows the five onboarding pages on their own screen, which closes after the last
        login.findViewById(ViewIds.next_button).performClick();
        OnBoardingActivity pages = Robolectric.buildActivity(OnBoardingActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, pages.findViewById(ViewIds.login_facebook).getVisibility());
        for (int page = 1; page <= 5; page++) {
            idle(5);
            assertEquals(page == 5 ? "CLOSE" : "NEXT", ((TextView) pages.findViewById(ViewIds.next_btn_txt)).getText().toString());
            pages.findViewById(ViewIds.next_button).performClick();
        }
        idle(5);
        assertTrue(pages.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pages).getResultCode());

        login.findViewById(ViewIds.login_facebook).performClick();
        AppTestSupport.waitFor(login::isFinishing);
        assertFalse(AppPrefs.getPreAuthKey().isEmpty());
        assertEquals("Facebook", AppPrefs.getPreLoginViaKey());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineSignInTellsThereIsNoInternet() {
        LoginActivity login = openLogin();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        login.findViewById(ViewIds.login_facebook).performClick();
        assertEquals(login.getString(StringResourceIds.no_internet_connection), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        login.findViewById(ViewIds.login_google).performClick();
        assertEquals(login.getString(StringResourceIds.no_internet_connection), ShadowToast.getTextOfLatestToast());
        idle(1);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void accountInUseOnAnotherDeviceAsksToMoveItHereOrQuit() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-a");
        signInWithFacebook();

        // confirm: the account moves to this device (PUT devices/default), then the user signs in afresh
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-b");
        MyEarningActivity earnings = Robolectric.buildActivity(MyEarningActivity.class).setup().get();
        View dialog = changeDeviceDialog();
        assertEquals("Different device", ((TextView) dialog.findViewById(ViewIds.txt_dialog_title)).getText().toString());
        ShadowLog.clear();
        dialog.findViewById(ViewIds.buttonConfirm).performClick();
        AppTestSupport.waitFor(() -> !ShadowLog.getLogsForTag(DeviceChangeHandler.TAG).isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(earnings).getNextStartedActivity().getComponent().getClassName());

        // quit: the app closes
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "device-c");
        signInWithFacebook();
        earnings = Robolectric.buildActivity(MyEarningActivity.class).setup().get();
        changeDeviceDialog().findViewById(ViewIds.buttonQuit).performClick();
        assertTrue(earnings.isFinishing());
    }

    private static View changeDeviceDialog() {
        AppTestSupport.waitFor(() -> ErrorDialogs.currentDialog != null && ErrorDialogs.currentDialog.getDialog() != null
                && ErrorDialogs.currentDialog.getDialog().isShowing());
        return ErrorDialogs.currentDialog.getView();
    }

    @Test
    public void serverErrorsShowTheirFriendlyMessageAndALockedAccountCannotSignIn() {
        signInWithFacebook();
        List<String> errors = new ArrayList<>();
        ApiClient.ResponseCallback<Object> callback = new ApiClient.ResponseCallback<Object>() {
            @Override
            public void onResponse(Object object) {
            }

            @Override
            public void onError(String message) {
                errors.add(message);
            }
        };
        ApiClient.getInstance().verifyPhoneNumber("12", "1", "US", (ApiClient.ResponseCallback) callback);
        AppTestSupport.waitFor(() -> !errors.isEmpty());
        assertEquals("Please enter a valid phone number.", errors.get(0));
        ApiClient.getInstance().sendRequest(null, Request.Method.GET, "http://127.0.0.1:1/api/user", "tag_user", JSONObject.class, callback);
        AppTestSupport.waitFor(() -> errors.size() == 2);
        assertEquals(RuntimeEnvironment.getApplication().getString(StringResourceIds.no_internet_connection), errors.get(1));

        // five wrong phone codes lock the account for a while (HTTP 423, code 215)
        // One call at a time, so that each code is checked after the number's code was sent.
        List<Object> replies = new ArrayList<>();
        ApiClient.ResponseCallback<Object> counted = new ApiClient.ResponseCallback<Object>() {
            @Override
            public void onResponse(Object object) {
                replies.add(object);
            }

            @Override
            public void onError(String message) {
                replies.add(message);
            }
        };
        ApiClient.getInstance().verifyPhoneNumber("5550100", "1", "US", (ApiClient.ResponseCallback) counted);
        AppTestSupport.waitFor(() -> replies.size() == 1);
        for (int i = 0; i < 5; i++) {
            ApiClient.getInstance().verifySmsCode("wrong", (ApiClient.ResponseCallback) counted);
            int expected = i + 2;
            AppTestSupport.waitFor(() -> replies.size() >= expected || AppPrefs.isUserTemporaryLocked());
        }
        AppTestSupport.waitFor(AppPrefs::isUserTemporaryLocked);

        // The app starts again (its splash ends the locked session) and the user signs in.
        AppTestSupport.waitFor(Robolectric.buildActivity(SplashActivity.class).setup().get()::isFinishing);
        LoginActivity login = openLogin();
        login.findViewById(ViewIds.login_facebook).performClick();
        AppTestSupport.waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("Account temporarily locked", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertFalse(login.isFinishing());
    }
}
