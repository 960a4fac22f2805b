package com.melrolor.rewardscore.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melrolor.rewardscore.helpers.fraudDetection.FDService;
import unnamed.FdConfig;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.melrolor.rewardscore.broadcastManagers.TimerCompleteAlarmReceiver;
import com.melrolor.rewardscore.fcm.MyFirebaseMessagingService;
import unnamed.DataManager;
import unnamed.BreadCrumbAlarmManager;
import unnamed.InAppNotificationView;
import unnamed.NativeOfferDialog;
import unnamed.NotificationRepository;
import unnamed.ShareDialogHelper;
import unnamed.StringResourceIds;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.auth.api.signin.SignInActivity;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.SettingsActivity;
import com.melrolor.rewardscore.broadcastManagers.UpdateUIReceiver;
import com.melrolor.rewardscore.activity.SplashActivity;
import com.melrolor.rewardscore.broadcastManagers.breadcrumbs.BreadCrumbBglReceiver;
import com.melrolor.rewardscore.broadcastManagers.breadcrumbs.BreadCrumbBgsReceiver;
import com.melrolor.rewardscore.models.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendState;
import unnamed.ApiClient;
import unnamed.AppConfig2;
import unnamed.AppPrefs;
import unnamed.ViewIds;

/**
 * The background jobs, run from the app's start: time passes on the main looper (alarms fire through
 * ShadowAlarmManager), the device boots, pushes reach the messaging service.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    private Application app;

    private long passed;

    @BeforeClass
    public static void startServer() {
        AppTestSupport.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What the lifecycle-process provider in the manifest does when a device starts the app.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // A new process: no breadcrumb timer or send in flight left over from earlier tests' apps,
        // nor a job (one whose reply never came stays scheduled and blocks its tag).
        BreadCrumbAlarmManager.getInstance().cancelTimer();
        BreadCrumbAlarmManager.instance = null;
        new FirebaseJobDispatcher(new GooglePlayDriver(app)).cancelAll();
    }

    private static ActivityController<MainActivity> signIn() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.waitFor(splash.get()::isFinishing);
        ActivityController<LoginActivity> loginScreen = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        splash.pause().stop().destroy();
        LoginActivity login = loginScreen.get();
        AppTestSupport.waitFor(AppConfig2::isConfigLoaded);
        AppTestSupport.waitFor(() -> login.findViewById(ViewIds.login_google) != null);
        login.findViewById(ViewIds.login_google).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        ActivityController<SignInActivity> chooser = Robolectric.buildActivity(SignInActivity.class, signIn.intent).setup();
        shadowOf(login).receiveResult(signIn.intent, shadowOf(chooser.get()).getResultCode(), shadowOf(chooser.get()).getResultIntent());
        chooser.pause().stop().destroy();
        AppTestSupport.waitFor(login::isFinishing);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).create().start().postCreate(null).resume();
        loginScreen.pause().stop().destroy();
        // The user's data as the main screen's offers page loads it (its pages are not laid out here).
        User[] user = new User[1];
        ApiClient.getInstance().fetchUser(main.get(), new ApiClient.ResponseCallback<User>() {
            @Override
            public void onResponse(User response) {
                user[0] = response;
            }

            @Override
            public void onError(String error) {
            }
        });
        AppTestSupport.waitFor(() -> user[0] != null);
        User.updateUserInstance(user[0]);
        return main;
    }

    private List<ScheduledAlarm> alarms(Class<?> receiver) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                found.add(alarm);
            }
        }
        found.sort(null);
        return found;
    }

    /**
     * Lets time pass: the alarms that fall due meanwhile fire in turn (the app reads the wall clock,
     * so they are fired rather than waited for), and the main looper runs what falls due.
     */
    private void letTimePass(long millis) {
        passed += millis;
        long until = System.currentTimeMillis() + passed;
        ShadowAlarmManager alarmManager = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ScheduledAlarm next;
        while ((next = alarmManager.peekNextScheduledAlarm()) != null && next.triggerAtTime <= until) {
            alarmManager.fireAlarm(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void breadcrumbsFollowTheAppOutOfFrontAndWaitForTheNetwork() {
        ActivityController<MainActivity> main = signIn();
        int userId = AppPrefs.getUser().getId();
        // In front: a foreground crumb at once, and 28 six-hourly background alarms.
        AppTestSupport.waitFor(() -> BackendState.breadcrumbs(AppTestSupport.server(), userId) > 0);
        List<ScheduledAlarm> bgl = alarms(BreadCrumbBglReceiver.class);
        assertEquals(28, bgl.size());
        assertEquals(TimeUnit.HOURS.toMillis(6), bgl.get(1).triggerAtTime - bgl.get(0).triggerAtTime);

        // Out of front: ten alarms, three minutes apart.
        main.pause().stop();
        letTimePass(1000);
        assertEquals(10, alarms(BreadCrumbBgsReceiver.class).size());

        int sent = BackendState.breadcrumbs(AppTestSupport.server(), userId);
        MainScreenTest.setOnline(false);
        letTimePass(TimeUnit.MINUTES.toMillis(3));
        assertEquals(1, AppPrefs.getBreadCrumbs().size());
        assertEquals("bgs", AppPrefs.getBreadCrumbs().get(0).getType());

        MainScreenTest.setOnline(true);
        letTimePass(TimeUnit.MINUTES.toMillis(3));
        AppTestSupport.waitFor(() -> AppPrefs.getBreadCrumbs().isEmpty());
        // The background fraud checks, posted as breadcrumbs too, come on top.
        AppTestSupport.waitFor(() -> BackendState.breadcrumbs(AppTestSupport.server(), userId)
                == sent + 2 + fdRuns("com_cashoutrewards_short_interval_bg_job"));
    }

    private List<ScheduledAlarm> notificationAlarms(String tag) {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms(TimerCompleteAlarmReceiver.class)) {
            if (tag.equals(shadowOf(alarm.operation).getSavedIntent().getStringExtra(Intent.EXTRA_TEXT))) {
                found.add(alarm);
            }
        }
        return found;
    }

    /** The intent a tap on the tray notification with the id starts. */
    private Intent tapOn(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(shadowOf(manager).getNotification(id).contentIntent).getSavedIntent();
    }

    private Notification trayNotification(String title) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void bootSetsTheAlarmsAgainAndTheDailyReminderComesUntilItsSeventhDay() {
        signIn();
        long nextCheckIn = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1);
        // As the check-in dialog leaves it after a claim: the next check-in time, from the server.
        AppPrefs.setDailyCheckInAvailableTime(nextCheckIn);
        AppPrefs.setDailyCheckInSetByServer(true);
        // The device restarts: the alarms the main screen set are gone.
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(nextCheckIn, notificationAlarms("everyday_notification").get(0).triggerAtTime);
        List<ScheduledAlarm> sameDay = notificationAlarms("native_offer_same_day_notification");
        assertEquals(AppPrefs.getNativeOfferSameDayAlarm1(), sameDay.get(0).triggerAtTime);
        assertEquals(AppPrefs.getNativeOfferSameDayAlarm2(), sameDay.get(1).triggerAtTime);
        assertEquals(AppPrefs.getNativeOfferEverydayAlarmTime(), notificationAlarms("native_offer_every_day_notification").get(0).triggerAtTime);
        List<ScheduledAlarm> bgl = alarms(BreadCrumbBglReceiver.class);
        assertEquals(28, bgl.size());
        assertEquals(AppPrefs.getBglFinalAttemptTime(), bgl.get(27).triggerAtTime);

        letTimePass(TimeUnit.HOURS.toMillis(1));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(StringResourceIds.daily_check_in_available_title),
                shadowOf(manager).getNotification(1000).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(1, AppPrefs.getDailyCheckInAttempts());
        // A tap opens the main screen, which counts the open with the reminder's day.
        Robolectric.buildActivity(MainActivity.class, tapOn(1000)).setup().pause().stop().destroy();
        assertTrue(ShadowLog.getLogsForTag(DataManager.TAG).stream().anyMatch(l -> l.msg.equals("event Notifications/Open Daily Check-In/Day 1")));
        // The main screen in front refreshes its daily check-in row.
        assertTrue(ShadowLog.getLogsForTag(UpdateUIReceiver.TAG).stream().anyMatch(l -> l.msg.equals("Update daily bonus")));

        letTimePass(TimeUnit.DAYS.toMillis(6));
        assertEquals(7, AppPrefs.getDailyCheckInAttempts());
        letTimePass(TimeUnit.DAYS.toMillis(1));
        assertEquals(7, AppPrefs.getDailyCheckInAttempts());
        assertEquals(0, AppPrefs.getDailyCheckInAvailableTime());
        assertTrue(notificationAlarms("everyday_notification").isEmpty());

        // A restart after both same-day times have passed sets neither again.
        AppPrefs.setNativeOfferSameDayAlarm1(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4));
        AppPrefs.setNativeOfferSameDayAlarm2(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(1));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notificationAlarms("native_offer_same_day_notification").isEmpty());
    }

    @Test
    public void nativeOfferNotificationsShowTopOffersNotYetShownAndOpenTheOffer() {
        signIn();
        // The main screen set the same-day alarms, one and four hours ahead.
        AppTestSupport.waitFor(() -> notificationAlarms("native_offer_same_day_notification").size() == 2);
        letTimePass(TimeUnit.HOURS.toMillis(1));
        AppTestSupport.waitFor(() -> AppPrefs.getNotificationOfferIds().size() == 1);
        letTimePass(TimeUnit.HOURS.toMillis(3));
        AppTestSupport.waitFor(() -> AppPrefs.getNotificationOfferIds().size() == 2);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            Intent saved = shadowOf(n.contentIntent).getSavedIntent();
            tap = saved.hasExtra("notification_native_offer") ? saved : tap;
        }
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).create().start().postCreate(null).resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened.getSupportFragmentManager().findFragmentByTag(NativeOfferDialog.class.getSimpleName()) != null);

        // At most 15 offers are remembered, the oldest dropped first.
        for (int i = 0; i < 14; i++) {
            AppPrefs.addNotificationOfferId("x_" + i);
        }
        assertEquals(15, AppPrefs.getNotificationOfferIds().size());
        assertEquals("x_0", AppPrefs.getNotificationOfferIds().get(1));
    }

    private void push(Bundle payload) {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(payload);
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    /** The coins_earned push that the backend answers an offerwall's postback of 150 coins with. */
    private static Bundle coinsEarned(User user) {
        return AppTestSupport.pushOf("postback?offer_id=ag-1001&coins=150&user_id=" + user.getId());
    }

    @Test
    public void pushesAreStoredAndShownInAppWhileInFrontElseInTheTray() {
        ActivityController<MainActivity> main = signIn().visible();
        User user = AppPrefs.getUser();
        ViewGroup content = main.get().findViewById(android.R.id.content);
        View badge = main.get().findViewById(ViewIds.textViewTotalNotifications);
        push(coinsEarned(user));
        // The bell counts the message at once; the banner comes a second later.
        AppTestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof InAppNotificationView);
        assertEquals(1, new NotificationRepository(app).getDao().getForUser(user.getId()).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InAppNotificationView.SHOW_TIME));
        assertNull(banner.getParent());
        // The bell lists it; closing the list marks it seen.
        main.get().findViewById(ViewIds.notificationIconLayout).performClick();
        PopupWindow bell = shadowOf(app).getLatestPopupWindow();
        assertTrue(bell.isShowing());
        bell.dismiss();
        assertTrue(new NotificationRepository(app).getDao().getForUser(user.getId()).get(0).isSeen());

        main.pause().stop();
        letTimePass(1000);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push(coinsEarned(user));
        // The share offer (1001) is posted at once, the coins notification a second later.
        AppTestSupport.waitFor(() -> shadowOf(manager).getNotification(1001) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(trayNotification("Coins Earned: AdGate Offers"));
        assertEquals(2, new NotificationRepository(app).getDao().getForUser(user.getId()).size());
        // The offer is marked for the offers page, and 150 coins (over the threshold) offer sharing.
        assertEquals("[ag-1001]", AppPrefs.getCompletedNativeOfferIds().toString());
        ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class, tapOn(1001)).setup();
        assertTrue(opened.get().getSupportFragmentManager().findFragmentByTag("tag") instanceof ShareDialogHelper.ShareDialogFragment);
        opened.pause().stop().destroy();

        Bundle notification = new Bundle();
        notification.putString("gcm.notification.title", "Weekend bonus");
        notification.putString("gcm.notification.body", "Double coins on surveys");
        push(notification);
        assertEquals("Double coins on surveys", trayNotification("Weekend bonus").extras.getString(Notification.EXTRA_TEXT));

        // Any screen of the app counts as in front: Settings shows the banner.
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup().visible();
        ViewGroup settingsContent = settings.get().findViewById(android.R.id.content);
        push(coinsEarned(user));
        AppTestSupport.waitFor(() -> new NotificationRepository(app).getDao().getForUser(user.getId()).size() == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(settingsContent.getChildAt(settingsContent.getChildCount() - 1) instanceof InAppNotificationView);
        settings.pause().stop().destroy();
    }

    private static long fdRuns(String tag) {
        return ShadowLog.getLogsForTag(FDService.TAG).stream().filter(l -> l.msg.equals("FD Job completed : " + tag)).count();
    }

    @Test
    public void fraudChecksFollowTheAppInAndOutOfFrontUntilTheirLimits() {
        ActivityController<MainActivity> main = signIn();
        String fg = "com_cashoutrewards_short_interval_fg_job", bg = "com_cashoutrewards_short_interval_bg_job",
                longJob = "com_cashoutrewards_long_interval_job";
        // In front: a check every minute.
        letTimePass(TimeUnit.MINUTES.toMillis(1));
        AppTestSupport.waitFor(() -> fdRuns(fg) == 1);

        // Out of front: a check every three minutes, until its time is up. The app reads the wall
        // clock, which doesn't move here, so the start is moved back instead.
        main.pause().stop();
        letTimePass(1000);
        letTimePass(TimeUnit.MINUTES.toMillis(3));
        AppTestSupport.waitFor(() -> fdRuns(bg) == 1);
        AppPrefs.setShortIntervalFdJobStartTime(System.currentTimeMillis() - FdConfig.SHORT_INTERVAL_MAX_TIME - 1);
        letTimePass(TimeUnit.MINUTES.toMillis(3));
        AppTestSupport.waitFor(() -> fdRuns(bg) == 2);
        letTimePass(TimeUnit.MINUTES.toMillis(3));
        assertEquals(2, fdRuns(bg));
        assertEquals(1, fdRuns(fg));

        // The long job: one more run is allowed at the limit; the run after it is the last.
        AppPrefs.setLongIntervalFdJobTotalAttempts(FdConfig.LONG_INTERVAL_MAX_ATTEMPTS);
        letTimePass(TimeUnit.HOURS.toMillis(6));
        AppTestSupport.waitFor(() -> fdRuns(longJob) == 1);
        letTimePass(TimeUnit.HOURS.toMillis(6));
        AppTestSupport.waitFor(() -> fdRuns(longJob) == 2);
        letTimePass(TimeUnit.HOURS.toMillis(6));
        assertEquals(2, fdRuns(longJob));
        assertEquals(FdConfig.LONG_INTERVAL_MAX_ATTEMPTS + 1, AppPrefs.getLongIntervalFdJobTotalAttempts());
    }
}
