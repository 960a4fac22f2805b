package com.melrolor.rewardscore.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.melrolor.rewardscore.fcm.MyFirebaseMessagingService;
import com.melrolor.rewardscore.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import backend.BackendServer;
import backend.BackendState;

/**
 * Runs the app like a device and a user's fingers, from its launcher activity, against the
 * stand-in backend: mvn -B test -Dtest=AppRun -Dsteps="tap:login_google;menu:action_rewards;back"
 * The steps are listed in the README. After each step it prints the activity in front, the top
 * dialog, any popup or toast, the visible texts, the tray's new notifications, a changed clipboard,
 * the intents sent outside the app and the log lines of the chosen tags, and saves target/run/N.png.
 * The app's classes are instrumented so that the app reads the device's wall clock, which wait
 * moves on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = {"com.melrolor.rewardscore.", "unnamed."})
public class AppRun {

    /** A screen of the task: its controller, where it stands in its lifecycle and who waits for its result. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent request;
        boolean resumed = true;
        boolean stopped;

        Screen(ActivityController<? extends Activity> controller, Intent request) {
            this.controller = controller;
            this.request = request;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private static final List<String> NEEDS_SCREEN = Arrays.asList("tap", "tapText", "type", "sms", "menu", "back",
            "scroll", "scrollText", "refresh", "pick", "home", "front");

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private final Set<Notification> shownNotifications = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<String> outside = new ArrayList<>();
    private List<String> logTags = Collections.emptyList();
    private int logsRead;
    private String clipboard = "";
    private Bitmap frame;
    private Toast lastToast;
    private String shared;
    private ShareLinkContent facebookPost;
    private volatile boolean offline;

    @Test
    public void run() throws IOException {
        AppTestSupport.server();
        // The device's wall clock shows the date, and the device has its own id, as a real one does.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                Long.toHexString(UUID.randomUUID().getMostSignificantBits()));
        // The app's crash handler ends the process, as on a device: the run says so first, and why.
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("(the app crashed on thread " + thread.getName() + ": " + e + "; its crash handler ends the process)");
            System.out.flush();
            crashHandler.uncaughtException(thread, e);
        });
        // Offline, the device's connections fail as with no network: they go to a port where nothing
        // listens. Outside services reach the backend without a proxy (AppTestSupport.pushOf).
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return offline ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)))
                        : network.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        // The host creates the manifest's process lifecycle provider, as Android does at start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        launch();
        settle();
        report(0, "start");
        String steps = System.getProperty("steps", "");
        int n = 1;
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            String verb = step.trim().contains(":") ? step.trim().substring(0, step.trim().indexOf(':')) : step.trim();
            if (stack.isEmpty() && NEEDS_SCREEN.contains(verb)) {
                System.out.println("(the app is closed; step left out: " + step.trim() + ")");
                continue;
            }
            perform(step.trim());
            settle();
            report(n++, step.trim());
        }
        ProxySelector.setDefault(network);
    }

    private void perform(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity top = stack.isEmpty() ? null : stack.peek().activity();
        switch (verb) {
            case "tap":
                click(find(arg));
                break;
            case "tapText":
                click(findText(arg));
                break;
            case "type":
                ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "sms":
                // The user reads the code that the backend has just texted and types it.
                ((EditText) find(arg)).setText(BackendState.smsCodeOf(AppTestSupport.server(), User.getInstance().getId()));
                break;
            case "menu":
                chooseMenu(top, id(arg));
                break;
            case "back":
                if (stack.peek().stopped) {
                    // Back from the app that an intent opened, or from the launcher, returns to the app.
                    resume(stack.peek());
                    break;
                }
                Dialog dialog = currentDialog();
                PopupWindow popup = popup();
                if (popup != null) {
                    popup.dismiss();
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top.onBackPressed();
                }
                break;
            case "scroll":
                scroll(arg);
                break;
            case "scrollText":
                bringIntoSight(shows(arg), arg);
                break;
            case "refresh":
                pullToRefresh((SwipeRefreshLayout) find(arg));
                break;
            case "pick":
                pick((Spinner) find(arg.substring(0, arg.indexOf('='))), arg.substring(arg.indexOf('=') + 1));
                break;
            case "home":
                stack.peek().controller.userLeaving();
                stop(stack.peek());
                break;
            case "front":
                resume(stack.peek());
                break;
            case "relaunch":
                while (!stack.isEmpty()) {
                    destroy(stack.pop());
                }
                launch();
                break;
            case "offline":
                offline = true;
                MainScreenTest.setOnline(false);
                break;
            case "online":
                offline = false;
                MainScreenTest.setOnline(true);
                break;
            case "notification":
                tapNotification(arg);
                break;
            case "otherDevice":
                BackendState.otherDeviceSignsIn(AppTestSupport.server(), User.getInstance().getId());
                break;
            case "log":
                logTags = arg.isEmpty() ? Collections.emptyList() : Arrays.asList(arg.split(","));
                logsRead = ShadowLog.getLogs().size();
                break;
            case "wait":
                // The backend's clock moves on with the device's.
                BackendServer.advanceClock(Long.parseLong(arg));
                passTime(Duration.ofSeconds(Long.parseLong(arg)));
                break;
            case "link":
                // A path is on the backend's host; "shared" is the link that the device shared last.
                openLink(arg.equals("shared") ? shared : arg.startsWith("/") ? "http://127.0.0.1:" + AppTestSupport.server().getPort() + arg : arg);
                break;
            case "boot":
                reboot();
                break;
            case "push":
                Bundle data = new Bundle();
                // Pairs are split at '|' when there is one, so that values may hold JSON with commas.
                for (String pair : arg.split(arg.contains("|") ? "\\|" : ",")) {
                    data.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                push(data);
                break;
            case "postback":
                postback(arg);
                break;
            case "fulfil":
                fulfil(arg);
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /** A push message reaches the app's messaging service, as FCM hands it over. */
    private static void push(Bundle data) {
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data)).create().startCommand(0, 1);
    }

    /** The payout provider fulfils the payout at the backend, which pushes payout_fulfilled to the app. */
    private static void fulfil(String payoutId) {
        backendPush("payout_postback?payout_id=" + payoutId);
    }

    /** An outside service calls the backend, and the push its reply carries reaches the app. */
    private static void backendPush(String call) {
        Bundle data = AppTestSupport.pushOf(call);
        if (data != null)
            push(data);
    }

    /**
     * The device restarts: the app's process ends with its screens and services, and its alarms,
     * scheduled jobs and notifications are gone when the device says it has booted.
     */
    private void reboot() {
        while (!stack.isEmpty()) {
            destroy(stack.pop());
        }
        services.values().forEach(ServiceController::destroy);
        services.clear();
        // What the app's lifecycle posted as it went (the process's move to the background) lands before the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(shadowOf(alarms).getScheduledAlarms())) {
            if (alarm.operation != null) {
                alarms.cancel(alarm.operation);
            } else {
                alarms.cancel(alarm.onAlarmListener);
            }
        }
        new FirebaseJobDispatcher(new GooglePlayDriver(app)).cancelAll();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
    }

    /** The user taps the app's icon in the launcher. */
    private void launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent, null);
    }

    /** An offerwall's completion postback to the backend, for the signed-in user; its coins_earned push reaches the app. */
    private static void postback(String query) {
        backendPush("postback?user_id=" + User.getInstance().getId() + "&transaction_id=" + UUID.randomUUID() + "&" + query);
    }

    /** Like a finger: the tap lands on the view or on the row around it that takes clicks. */
    private static void click(View target) {
        // A network answers no sooner than the screen's next frames: the backend waits while the
        // tap lands and they are drawn, so a screen that the tap opens is up before its reply.
        synchronized (AppTestSupport.server()) {
            press(target);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void press(View target) {
        for (View view = target; view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.isClickable()) {
                view.performClick();
                return;
            }
        }
        target.performClick();
    }

    private void chooseMenu(Activity top, int id) {
        BottomNavigationView bar = (BottomNavigationView) first(top.getWindow().getDecorView(), BottomNavigationView.class::isInstance);
        if (bar != null && bar.getMenu().findItem(id) != null) {
            bar.setSelectedItemId(id);
            return;
        }
        NavigationView drawer = (NavigationView) first(top.getWindow().getDecorView(), NavigationView.class::isInstance);
        if (drawer != null && drawer.getMenu().findItem(id) != null
                && top instanceof NavigationView.OnNavigationItemSelectedListener) {
            MenuItem item = drawer.getMenu().findItem(id);
            ((NavigationView.OnNavigationItemSelectedListener) top).onNavigationItemSelected(item);
            return;
        }
        shadowOf(top).clickMenuItem(id);
    }

    /** A list on the screen is flung to its end; any other view is brought into sight. */
    private void scroll(String name) {
        int id = id(name);
        View list = shown(v -> v.getId() == id);
        if (list instanceof RecyclerView || list instanceof AbsListView || list != null && list.canScrollVertically(1)) {
            scrollToEnd(list);
        } else {
            bringIntoSight(v -> v.getId() == id, name);
        }
    }

    /** A finger flings the list to its end. */
    private static void scrollToEnd(View list) {
        if (list instanceof RecyclerView) {
            list.scrollBy(0, 100000);
        } else if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(((AbsListView) list).getCount() - 1);
        } else if (list instanceof ScrollView) {
            ((ScrollView) list).fullScroll(View.FOCUS_DOWN);
        } else {
            list.scrollBy(0, 100000);
        }
    }

    /** A finger pulls the list down: the spinner shows and the layout's listener is told. */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the spinner and picks the item that shows the text. */
    private static void pick(Spinner spinner, String text) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            View item = spinner.getAdapter().getDropDownView(i, null, spinner);
            if (texts(item, false).contains(text)) {
                spinner.setSelection(i);
                return;
            }
            items.addAll(texts(item, false));
        }
        throw new IllegalArgumentException("No item " + text + " in the spinner: " + items);
    }

    /** Taps the tray notification whose title or text holds the text, as the tray does. */
    private void tapNotification(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (describe(notification).contains(text)) {
                try {
                    notification.contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    throw new IllegalStateException(e);
                }
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    for (android.service.notification.StatusBarNotification shown : manager.getActiveNotifications()) {
                        if (shown.getNotification() == notification) {
                            manager.cancel(shown.getTag(), shown.getId());
                        }
                    }
                }
                return;
            }
        }
        throw new IllegalArgumentException("No notification " + text + " in the tray");
    }

    private static String describe(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /**
     * Runs the device in real time until all is quiet for 2 s (at most 30 s): the main looper, the
     * app's threads and network replies, started screens and services, and finished screens.
     */
    private void settle() {
        long deadline = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 40 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawFrame();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            quiet++;
            ShadowActivity.IntentForResult forResult = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
            // A start for result is in both lists of started activities.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            started = forResult != null ? forResult.intent : started;
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (started != null) {
                startActivity(started, forResult != null);
                quiet = 0;
            } else if (service != null) {
                startService(service);
                quiet = 0;
            } else if (finishOne()) {
                quiet = 0;
            } else if (busy() || currentDialog() instanceof ProgressDialog) {
                quiet = 0;
            }
        }
    }

    /** Draws the screen in front, as the device does each frame: scrolls and animations move on as they are drawn. */
    private void drawFrame() {
        View root = dialogWindow() != null ? dialogWindow() : stack.isEmpty() ? null : stack.peek().activity().getWindow().getDecorView();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
                frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(frame));
        }
    }

    private boolean busy() {
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private void startActivity(Intent intent, boolean forResult) {
        if (intent.getComponent() == null) {
            ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
            if (resolved != null && resolved.activityInfo.packageName.equals(app.getPackageName())) {
                intent = new Intent(intent).setClassName(app, resolved.activityInfo.name);
            }
        }
        if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
            open(intent, forResult ? intent : null);
        } else {
            leaveApp(intent);
        }
    }

    /** An intent for another app: it is listed; a browser opened on the backend's address fetches it. */
    private void leaveApp(Intent intent) {
        Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        StringBuilder line = new StringBuilder(String.valueOf(shown.getAction()));
        if (shown.getData() != null) {
            line.append(" ").append(shown.getData());
        }
        for (String extra : new String[]{Intent.EXTRA_EMAIL, Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT}) {
            Object value = shown.getExtras() != null ? shown.getExtras().get(extra) : null;
            if (value != null) {
                line.append(" ").append(extra.substring(extra.lastIndexOf('.') + 1)).append("=")
                        .append(value instanceof String[] ? Arrays.toString((String[]) value) : String.valueOf(value).replace("\n", " "));
            }
        }
        String text = shown.getStringExtra(Intent.EXTRA_TEXT);
        if (Intent.ACTION_SEND.equals(shown.getAction()) && text != null && text.contains("http")) {
            shared = text.substring(text.indexOf("http")).split("\\s")[0];
        }
        Uri uri = shown.getData();
        if (Intent.ACTION_VIEW.equals(shown.getAction()) && onBackend(uri)) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                line.append(" (browser: HTTP ").append(connection.getResponseCode()).append(")");
                connection.disconnect();
            } catch (IOException e) {
                line.append(" (browser: ").append(e).append(")");
            }
        }
        outside.add(line.toString());
        // The other app comes to the front and the app goes to the background, until back.
        if (!stack.isEmpty()) {
            stop(stack.peek());
        }
    }

    private static boolean onBackend(Uri uri) {
        return uri != null && "127.0.0.1".equals(uri.getHost()) && uri.getPort() == AppTestSupport.server().getPort();
    }

    /**
     * The user taps a link in another app. A link to the app's web host, the backend, is the app's
     * app link: the app starts from it as the Facebook app hands one over, with the link as the
     * launch intent's data and as al_applink_data's target_url. Another link opens the browser.
     */
    private void openLink(String link) {
        if (link == null) {
            throw new IllegalArgumentException("No link has been shared");
        }
        Uri uri = Uri.parse(link);
        if (!onBackend(uri)) {
            leaveApp(new Intent(Intent.ACTION_VIEW, uri));
            return;
        }
        Bundle appLink = new Bundle();
        appLink.putString("target_url", link);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(new Intent(Intent.ACTION_VIEW, uri).setComponent(launcher.getComponent())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("al_applink_data", appLink), null);
    }

    private void startService(Intent intent) {
        try {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = services.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                services.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens a screen over the one in front, which pauses and then stops; a new task clears the
     * screens before it. A screen that finishes at once hands its result back to its starter.
     */
    private void open(Intent intent, Intent request) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Screen below = stack.peek();
            if (below != null) {
                pause(below);
            }
            Screen opened = new Screen(Robolectric.buildActivity(type, intent).setup(), request);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) {
                    destroy(stack.pop());
                }
            }
            stack.push(opened);
            if (opened.activity().isFinishing()) {
                finishOne();
            } else if (below != null && stack.contains(below)) {
                stop(below);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys a finished screen; the screen under it comes back to the front with its result. */
    private boolean finishOne() {
        for (Screen screen : stack) {
            if (!screen.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = screen == stack.peek();
            stack.remove(screen);
            destroy(screen);
            Screen under = stack.peek();
            if (wasTop && under != null) {
                if (screen.request != null) {
                    ShadowActivity finished = shadowOf(screen.activity());
                    shadowOf(under.activity()).receiveResult(screen.request, finished.getResultCode(), finished.getResultIntent());
                }
                resume(under);
            }
            return true;
        }
        return false;
    }

    private static void pause(Screen screen) {
        if (screen.resumed) {
            screen.controller.pause();
            screen.resumed = false;
        }
    }

    private static void stop(Screen screen) {
        pause(screen);
        if (!screen.stopped) {
            screen.controller.stop();
            screen.stopped = true;
        }
    }

    private static void destroy(Screen screen) {
        stop(screen);
        screen.controller.destroy();
    }

    private static void resume(Screen screen) {
        if (screen.stopped) {
            screen.controller.restart();
            screen.stopped = false;
        }
        if (!screen.resumed) {
            screen.controller.resume();
            screen.resumed = true;
        }
    }

    /** Moves the system and wall clocks on and fires the alarms that fall due. */
    private void passTime(Duration duration) {
        long end = SystemClock.elapsedRealtime() + duration.toMillis();
        while (SystemClock.elapsedRealtime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
                // The app's wall clock is the device clock (see the class comment).
                long now = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP
                        ? SystemClock.uptimeMillis() : SystemClock.elapsedRealtime();
                if (alarm.getTriggerAtMs() <= now) {
                    alarms.fireAlarm(alarm);
                }
            }
        }
    }

    /** The view with the id that is on the screen: in a popup, the top dialog, then the screen. */
    private View find(String name) {
        int id = id(name);
        View view = shown(v -> v.getId() == id);
        if (view == null) {
            throw new IllegalArgumentException("No view " + name + " on the screen");
        }
        return view;
    }

    /** The view on the screen that shows the text: in a popup, the top dialog, then the screen. */
    private View findText(String text) {
        View view = shown(shows(text));
        if (view == null) {
            throw new IllegalArgumentException("No view shows " + text + " on the screen");
        }
        return view;
    }

    private static Predicate<View> shows(String text) {
        return v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text);
    }

    /** The first view on the screen that matches: in a popup, the top dialog, then the screen. */
    private View shown(Predicate<View> match) {
        List<View> roots = new ArrayList<>();
        if (popup() != null) {
            roots.add(popup().getContentView().getRootView());
        }
        if (dialogWindow() != null) {
            roots.add(dialogWindow());
        }
        roots.add(stack.peek().activity().getWindow().getDecorView());
        for (View root : roots) {
            View found = first(root, v -> match.test(v) && onScreen(v));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Shown, and inside its window and its parents: not on a pager's page beside, nor scrolled out of sight. */
    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /**
     * Like a finger: swipes the lists and strips in front (in the top dialog when one is up),
     * towards their start and then towards their end, until a view that matches shows.
     */
    private void bringIntoSight(Predicate<View> match, String what) {
        View root = dialogWindow() != null ? dialogWindow() : stack.peek().activity().getWindow().getDecorView();
        for (int direction : new int[]{-1, 1}) {
            for (int swipes = 0; swipes < 200 && shown(match) == null; swipes++) {
                View list = first(root, v -> onScreen(v) && v.canScrollVertically(direction));
                // Then a strip (tabs, chips) that scrolls sideways; a pager's pages are chosen by their tabs.
                View strip = first(root, v -> onScreen(v) && !(v instanceof ViewPager) && v.canScrollHorizontally(direction));
                if (list instanceof AbsListView) {
                    ((AbsListView) list).scrollListBy(direction * list.getHeight() / 2);
                } else if (list != null) {
                    list.scrollBy(0, direction * list.getHeight() / 2);
                } else if (strip != null) {
                    strip.scrollBy(direction * strip.getWidth() / 2, 0);
                } else {
                    break;
                }
            }
        }
        if (shown(match) == null) {
            throw new IllegalArgumentException("No view " + what + " on the screen, also after scrolling");
        }
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("No id " + name);
        }
        return id;
    }

    private View dialogWindow() {
        Dialog dialog = currentDialog();
        return dialog != null && dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null;
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** The dialog on top: the last shown of those that still show over the screen in front. */
    private Dialog currentDialog() {
        if (stack.isEmpty()) {
            return null;
        }
        Activity top = stack.peek().activity();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == top) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private void report(int n, String step) throws IOException {
        System.out.println("=== step " + n + ": " + step);
        reportDevice();
        if (stack.isEmpty()) {
            System.out.println("(the app is closed)");
            return;
        }
        Screen front = stack.peek();
        Activity top = front.activity();
        System.out.println("screen: " + top.getClass().getSimpleName() + (front.stopped ? " (in the background)" : ""));
        Dialog dialog = currentDialog();
        if (dialog != null) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (popup() != null) {
            System.out.println("popup: " + texts(popup().getContentView()));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("texts: " + texts(top.getWindow().getDecorView()));
        View root = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        screenshot(root, n);
    }

    /** What the device shows beside the screen: new notifications, the clipboard, other apps, the log. */
    private void reportDevice() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (shownNotifications.add(notification)) {
                System.out.println("notification: " + describe(notification));
            }
        }
        ClipData clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        String copied = clip != null && clip.getItemCount() > 0 ? String.valueOf(clip.getItemAt(0).coerceToText(app)) : "";
        if (!copied.equals(clipboard)) {
            clipboard = copied;
            System.out.println("clipboard: " + copied);
        }
        // The Facebook app posts the link that the app shares there.
        if (ShareDialog.lastShared != null && ShareDialog.lastShared != facebookPost) {
            facebookPost = ShareDialog.lastShared;
            shared = String.valueOf(facebookPost.getContentUrl());
            outside.add("Facebook post " + shared);
        }
        for (String line : outside) {
            System.out.println("outside the app: " + line);
        }
        outside.clear();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (ShadowLog.LogItem item : logs.subList(Math.min(logsRead, logs.size()), logs.size())) {
            if (logTags.contains(item.tag) || logTags.contains("*")) {
                System.out.println("log " + "VDIWEA".charAt(Math.max(0, item.type - Log.VERBOSE)) + "/" + item.tag + ": " + item.msg);
            }
        }
        logsRead = logs.size();
    }

    private static List<String> texts(View view) {
        return texts(view, true);
    }

    private static List<String> texts(View view, boolean onScreen) {
        List<String> out = new ArrayList<>();
        collect(view, onScreen, out);
        return out;
    }

    private static void collect(View view, boolean onScreen, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only what shows on the screen: a pager's pages beside the current one lie outside it.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), onScreen, out);
            }
        }
    }

    /** The first view under the root, depth first, that matches. */
    private static View first(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void screenshot(View root, int n) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/run");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, n + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/run/" + n + ".png");
    }
}
