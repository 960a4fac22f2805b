package com.melrolor.rewardscore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppConfig2;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    static MainActivity signInAndOpenMain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTestSupport.waitFor(AppConfig2::isConfigLoaded);
        AppTestSupport.waitFor(() -> login.findViewById(ViewIds.login_google) != null);
        login.findViewById(ViewIds.login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        shadowOf(login).receiveResult(signIn.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        AppTestSupport.waitFor(login::isFinishing);
        Intent toMain = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    @Test
    public void mainScreenShowsTheUserAndItsPages() {
        MainActivity main = signInAndOpenMain();
        AppTestSupport.waitFor(() -> main.user != null);
        assertNotNull(main.findViewById(ViewIds.main_viewpager));
        main.findViewById(ViewIds.action_rewards).performClick();
        AppTestSupport.waitFor(() -> main.mainPager.getCurrentItem() == 2);
        main.onBackPressed();
        assertEquals(0, main.mainPager.getCurrentItem());
    }
}
