package com.melrolor.rewardscore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppConfig2;
import unnamed.AppPrefs;
import unnamed.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void splashWithoutSessionOpensLoginAndGoogleSignInOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitFor(splash::isFinishing);
        Intent toLogin = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        AppTestSupport.waitFor(AppConfig2::isConfigLoaded);
        AppTestSupport.waitFor(() -> login.findViewById(ViewIds.login_google) != null);
        login.findViewById(ViewIds.login_google).performClick();

        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(9001, signIn.requestCode);
        Activity chooser = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup().get();
        shadowOf(login).receiveResult(signIn.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        AppTestSupport.waitFor(login::isFinishing);
        assertTrue(!AppPrefs.getPreAuthKey().isEmpty());
        assertEquals("Google", AppPrefs.getPreLoginViaKey());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
