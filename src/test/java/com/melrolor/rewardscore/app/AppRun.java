package com.melrolor.rewardscore.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.melrolor.rewardscore.activity.SplashActivity;
import com.melrolor.rewardscore.fcm.MyFirebaseMessagingService;
import com.melrolor.rewardscore.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.UUID;

/**
 * Runs the app like a user's fingers, from its launcher activity, against the stand-in backend:
 * mvn -B test -Dtest=AppRun -Dsteps="tap:login_google;menu:action_rewards;back"
 * Steps: tap:ID, type:ID=TEXT, menu:ID (bottom bar, drawer or options menu), back, wait:SECONDS
 * (time passes: alarms and jobs fire), boot, push:KEY=VALUE,KEY=VALUE, postback:QUERY (an offerwall
 * credits the signed-in user, e.g. postback:offer_id=ag-1001&coins=5000). After each step it prints
 * the activity in front, any dialog or toast and the visible texts, and saves target/run/N.png.
 * fulfil:PAYOUT_ID: the payout provider fulfils that payout at the backend, whose push reaches the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    private final Deque<Activity> stack = new ArrayDeque<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void run() throws IOException {
        AppTestSupport.server();
        // The host creates the manifest's process lifecycle provider, as Android does at start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        stack.push(Robolectric.buildActivity(SplashActivity.class).setup().get());
        settle();
        report(0, "start");
        String steps = System.getProperty("steps", "");
        int n = 1;
        for (String step : steps.split(";")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            if (stack.isEmpty()) {
                System.out.println("(the app has closed; steps left out from: " + step.trim() + ")");
                return;
            }
            perform(step.trim());
            settle();
            report(n++, step.trim());
        }
    }

    private void perform(String step) {
        String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        Activity top = stack.peek();
        switch (verb) {
            case "tap":
                // Like a finger: the tap lands on the view or on the row around it that takes clicks.
                View target = find(arg);
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                target.performClick();
                break;
            case "type":
                ((EditText) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                break;
            case "menu":
                chooseMenu(top, id(arg));
                break;
            case "back":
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
            case "wait":
                passTime(Duration.ofSeconds(Long.parseLong(arg)));
                break;
            case "boot":
                app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
                break;
            case "push":
                Bundle data = new Bundle();
                for (String pair : arg.split(",")) {
                    data.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                Robolectric.buildService(MyFirebaseMessagingService.class,
                        new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(data)).create().startCommand(0, 1);
                break;
            case "postback":
                postback(arg);
                break;
            case "fulfil":
                // The payout provider fulfils the payout at the backend; the push it answers with reaches the app as FCM's would.
                try {
                    HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:" + AppTestSupport.server().getPort()
                            + "/api/payout_postback?payout_id=" + arg).openConnection();
                    com.google.gson.JsonObject fulfilled = com.google.gson.JsonParser.parseString(new String(call.getInputStream().readAllBytes(),
                            java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("push");
                    Bundle message = new Bundle();
                    fulfilled.keySet().forEach(key -> message.putString(key, fulfilled.get(key).getAsString()));
                    Robolectric.buildService(MyFirebaseMessagingService.class,
                            new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message)).create().startCommand(0, 1);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    /** An offerwall's completion postback to the backend, for the signed-in user. */
    private static void postback(String query) {
        try {
            URL url = new URL("http://127.0.0.1:" + AppTestSupport.server().getPort() + "/api/postback?user_id="
                    + User.getInstance().getId() + "&transaction_id=" + UUID.randomUUID() + "&" + query);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            System.out.println("postback: HTTP " + connection.getResponseCode());
            connection.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void chooseMenu(Activity top, int id) {
        BottomNavigationView bar = findOfType(top.getWindow().getDecorView(), BottomNavigationView.class);
        if (bar != null && bar.getMenu().findItem(id) != null) {
            bar.setSelectedItemId(id);
            return;
        }
        NavigationView drawer = findOfType(top.getWindow().getDecorView(), NavigationView.class);
        if (drawer != null && drawer.getMenu().findItem(id) != null
                && top instanceof NavigationView.OnNavigationItemSelectedListener) {
            MenuItem item = drawer.getMenu().findItem(id);
            ((NavigationView.OnNavigationItemSelectedListener) top).onNavigationItemSelected(item);
            return;
        }
        shadowOf(top).clickMenuItem(id);
    }

    /** Runs the looper and the network until all is quiet for 2 s (at most 30 s), following started screens. */
    private void settle() {
        long deadline = System.currentTimeMillis() + 30000;
        int quiet = 0;
        while (quiet < 40 && System.currentTimeMillis() < deadline && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
            quiet++;
            Activity top = stack.peek();
            ShadowActivity shadow = shadowOf(top);
            ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
            // A start for result is in both lists of started activities.
            Intent started = shadow.getNextStartedActivity();
            started = forResult != null ? forResult.intent : started;
            if (started != null && started.getComponent() != null
                    && started.getComponent().getPackageName().equals(app.getPackageName())) {
                open(started, forResult);
                quiet = 0;
            } else if (top.isFinishing()) {
                stack.pop();
                quiet = 0;
            } else if (busy() || currentDialog() instanceof ProgressDialog) {
                quiet = 0;
            }
        }
    }

    private boolean busy() {
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    private void open(Intent intent, ShadowActivity.IntentForResult forResult) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity starter = stack.peek();
            Activity opened = Robolectric.buildActivity(type, intent).setup().get();
            if (forResult != null && opened.isFinishing()) {
                ShadowActivity openedShadow = shadowOf(opened);
                shadowOf(starter).receiveResult(intent, openedShadow.getResultCode(), openedShadow.getResultIntent());
            } else {
                stack.push(opened);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Moves the clock on and fires the alarms that fall due. */
    private void passTime(Duration duration) {
        long end = SystemClock.elapsedRealtime() + duration.toMillis();
        while (SystemClock.elapsedRealtime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
            for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
                long now = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP
                        ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
                if (alarm.getTriggerAtMs() <= now) {
                    alarms.fireAlarm(alarm);
                }
            }
        }
    }

    private View find(String name) {
        View root = dialogWindow() != null ? dialogWindow() : stack.peek().getWindow().getDecorView();
        View view = root.findViewById(id(name));
        if (view == null) {
            view = stack.peek().getWindow().getDecorView().findViewById(id(name));
        }
        if (view == null) {
            throw new IllegalArgumentException("No view " + name + " on screen");
        }
        return view;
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

    private Dialog currentDialog() {
        Activity top = stack.peek();
        if (top instanceof FragmentActivity) {
            Dialog found = fragmentDialog(((FragmentActivity) top).getSupportFragmentManager());
            if (found != null) {
                return found;
            }
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && owner(latest.getContext()) == top ? latest : null;
    }

    private static Context owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private Dialog fragmentDialog(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return ((DialogFragment) fragment).getDialog();
            }
            Dialog child = fragmentDialog(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private void report(int n, String step) throws IOException {
        Activity top = stack.peek();
        System.out.println("=== step " + n + ": " + step);
        if (top == null) {
            System.out.println("(the app has closed)");
            return;
        }
        System.out.println("screen: " + top.getClass().getSimpleName());
        Dialog dialog = currentDialog();
        if (dialog != null) {
            System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
        }
        if (popup() != null) {
            System.out.println("popup: " + texts(popup().getContentView()));
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("texts: " + texts(top.getWindow().getDecorView()));
        View root = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
        screenshot(root, n);
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static <T extends View> T findOfType(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOfType(((ViewGroup) view).getChildAt(i), type);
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
