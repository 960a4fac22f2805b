package com.melrolor.rewardscore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.activity.GuideActivity;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.SplashActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.Parse;
import com.parse.ParseUser;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import unnamed.AppPrefs;
import unnamed.BreadCrumbAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void appStartSetsUpItsServicesCrashHandlerAndProcessLifecycle() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(Parse.isInitialized());
        assertNotNull(ParseUser.getCurrentUser());
        assertNotNull(app.getDataManager());

        // a second crash within 500 ms goes to the handler that was there before
        AtomicReference<Throwable> old = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> old.set(e));
        app.registerCrashHandler();
        AppPrefs.setLastCrashTime(System.currentTimeMillis());
        RuntimeException crash = new RuntimeException("crash");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, old.get());
        MyApp.setCrashing(false);

        // the process coming to the front and leaving it reaches the app: a signed-in user's
        // long-term breadcrumb alarms are set on resume, the short-term ones on pause
        // (a device creates the manifest's lifecycle provider at start; Robolectric leaves it to the host)
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppPrefs.setPreAuthKey("token");
        ShadowLog.clear();
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag(MyApp.TAG).toString().contains("appInResumeState"));
        assertTrue(AppPrefs.getBglFinalAttemptTime() > System.currentTimeMillis());
        guide.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowLog.getLogsForTag(MyApp.TAG).toString().contains("appInPauseState"));
        assertTrue(BreadCrumbAlarmManager.getInstance().bgsAlarmsSet);
        guide.destroy();
    }

    @Test
    public void splashOpensMainOnlyForAnUnlockedSignedInSession() {
        AppPrefs.setPreAuthKey("token");
        AppPrefs.setAuthSuccessful(true);
        assertEquals(MainActivity.class.getName(), splashTarget(new Intent()));
        assertEquals("token", AppPrefs.getPreAuthKey());

        AppPrefs.setUserTemporaryLocked(true);
        assertEquals(LoginActivity.class.getName(), splashTarget(new Intent()));
        assertEquals("", AppPrefs.getPreAuthKey());
    }

    @Test
    public void facebookAppLinkAtStartKeepsTheReferralCodeAndTracksTheCampaign() {
        Bundle applink = new Bundle();
        applink.putString("target_url", "https://example.org/fb_landing_spring?caption=Referral%20Code:%20ABC123");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rewardscore://open?utm_source=facebook&utm_medium=cpc&utm_campaign=spring"));
        link.putExtra("al_applink_data", applink);
        ShadowLog.clear();
        splashTarget(link);

        assertEquals("ABC123", AppPrefs.getFriendsReferralCode());
        String hits = ShadowLog.getLogsForTag("DataManager").toString();
        assertTrue(hits, hits.contains("referrer utm_source=facebook&utm_medium=cpc&utm_campaign=fb_landing_spring"));
        assertTrue(hits, hits.contains("campaign Splash facebook/cpc/spring"));

        // A caption without a colon holds no code, so the kept one stays.
        applink.putString("target_url", "https://example.org/fb_landing_spring?caption=Join%20me");
        splashTarget(link.putExtra("al_applink_data", applink));
        assertEquals("ABC123", AppPrefs.getFriendsReferralCode());
    }

    private static String splashTarget(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        AppTestSupport.waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }
}
