/*
 * Exposes the host activity to page script through @JavascriptInterface methods: consent and
 * usage-permission checks, device and user values, typed config and preference reads and writes,
 * toasts and snackbars, click and view tracking, notifications and partner-app records. Every
 * method works on the one AdjoeActivity stored at construction, and inner callbacks reach it
 * through the static getActivity accessor. Most UI and notification calls wrap their work in catch
 * blocks, so a failure turns into a neutral result (-1, "", null or no effect) rather than an
 * exception thrown back into the script. Tracking calls hand the activity's a method a new
 * ScriptCallback, which passes script strings back to that same method on the UI thread.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeActivity;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeInitialisationListener;
import io.adjoe.sdk.AdjoeOfferwallListener;
import io.adjoe.sdk.AdjoeUsageManagerCallback;
import io.adjoe.sdk.SharedPreferencesProvider;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdjoeJsBridge {
    /**
     * Never null-checked by any method here, so the constructor must receive a non-null activity;
     * the anonymous callbacks and ScriptCallback read it through getActivity.
     */
    public AdjoeActivity activity;

    public AdjoeJsBridge(AdjoeActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public boolean shouldAskTOS() {
        // Stays true until acceptTOS has stored consent through setConsentGiven.
        return !AdjoeUtils.isConsentGiven(activity);
    }

    @JavascriptInterface
    public void acceptTOS(boolean dataPrivacyAllowed) {
        // A false argument returns before anything is stored, so shouldAskTOS keeps returning true
        // and the page can ask again.
        if (!dataPrivacyAllowed) {
            return;
        }
        // Initialisation is started before consent is recorded, and with no listener, so the page
        // gets no completion signal from here.
        AdjoeUtils.initialise(activity, (AdjoeInitialisationListener) null);

        AdjoeUtils.setConsentGiven(activity, true);
        try {
            // Only when usage access is already granted on Lollipop or later does the calling
            // thread wait one second before returning; an interrupt ends the wait early and is
            // ignored.
            if (AdjoeUtils.hasUsageAccess(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Thread.sleep(1000);
            }
        } catch (InterruptedException e) {

        }
    }

    @JavascriptInterface
    public boolean shouldAskUsagePermission() {
        return !AdjoeUtils.hasUsageAccess(activity);
    }

    @JavascriptInterface
    public void showUsagePermissionScreen() {
        // On acceptance the callback first calls onUsagePermissionGranted and then records true
        // with setPermissionResult; on error it records false, so each outcome ends in exactly one
        // recorded result.
        new UsagePermissionRequest(new AdjoeUsageManagerCallback() {
            @Override
            public void onUsagePermissionAccepted() {
                AdjoeUtils.onUsagePermissionGranted(getActivity(AdjoeJsBridge.this));
                UsagePermissionRequest.setPermissionResult(getActivity(AdjoeJsBridge.this), true);
            }

            @Override
            public void onUsagePermissionError(AdjoeException e) {
                String message = "An error occurred while requesting the usage permission: " + e.getMessage();
                UsagePermissionRequest.setPermissionResult(getActivity(AdjoeJsBridge.this), false);
            }
        }).request(activity);
    }

    @JavascriptInterface
    public void startApp(String packageName) {
        // A null package name does nothing; otherwise any exception from the lookup or the launch
        // is caught, so the page gets no signal in either case.
        if (packageName != null) {
            try {
                PackageManager pm = activity.getPackageManager();
                Intent intent = pm.getLaunchIntentForPackage(packageName);
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    @JavascriptInterface
    public String getNetworkConnectionType() {
        return AdjoeUtils.getConnectionType(activity);
    }

    @JavascriptInterface
    public String getCountryCode() {
        return AdjoeUtils.getCountry(activity);
    }

    @JavascriptInterface
    public String getUserUUID() {
        return AdjoeUtils.getUserUuid(activity);
    }

    @JavascriptInterface
    public String getExternalUserID() {
        return AdjoeUtils.getExternalUserId(activity);
    }

    @JavascriptInterface
    public String getLanguage() {
        // Comes from the default Locale, for example "en", not from the SDK config.
        return Locale.getDefault().getLanguage();
    }

    @JavascriptInterface
    public void close() {
        // The activity is finished before the listener runs; the listener in Adjoe.a is only told
        // when one is set, and always with the string "offerwall".
        activity.finish();
        AdjoeOfferwallListener offerwallListener = Adjoe.a;
        if (offerwallListener != null) {
            offerwallListener.onOfferwallClosed("offerwall");
        }
    }

    @JavascriptInterface
    @Deprecated
    public String getConfig(String key, String fallback) {
        // Reads the whole map at once and compares every entry key with SdkConfig.toKey(key); a
        // failure while getting the map, no matching key, or an exception during the scan all give
        // back the fallback.
        Map<String, String> keyValues;
        try {
            keyValues = SharedPreferencesProvider.a(activity.getApplicationContext());
        } catch (Exception e) {
            return fallback;
        }
        HashMap<String, String> configValues = (HashMap<String, String>) keyValues;
        try {
            for (Map.Entry<String, String> entry : configValues.entrySet()) {
                if (entry.getKey().equals(AdjoeUtils.SdkConfig.toKey(key))) {
                    return entry.getValue();
                }
            }
        } catch (Exception e) { }
        return fallback;
    }

    @JavascriptInterface
    public String getConfigString(String key, String fallback) {
        // All getConfig* typed readers pass the key through SdkConfig.toKey before the lookup,
        // while the getSharedPreferences* methods below use the key exactly as the page sends it.
        return SharedPreferencesProvider.b(activity, AdjoeUtils.SdkConfig.toKey(key), fallback);
    }

    @JavascriptInterface
    public boolean getConfigBoolean(String key, boolean fallback) {
        return SharedPreferencesProvider.a(activity, AdjoeUtils.SdkConfig.toKey(key), fallback);
    }

    @JavascriptInterface
    public float getConfigFloat(String key, float fallback) {
        return SharedPreferencesProvider.a(activity, AdjoeUtils.SdkConfig.toKey(key), fallback);
    }

    @JavascriptInterface
    public int getConfigInt(String key, int fallback) {
        return SharedPreferencesProvider.a(activity, AdjoeUtils.SdkConfig.toKey(key), fallback);
    }

    @JavascriptInterface
    public long getConfigLong(String key, long fallback) {
        return SharedPreferencesProvider.a(activity, AdjoeUtils.SdkConfig.toKey(key), fallback);
    }

    @JavascriptInterface
    public void setSharedPreferencesString(String key, String value) {
        // The pair is put on the object from SharedPreferencesProvider.a() before a(activity) is
        // called with it; the key is used as given, with no toKey mapping.
        SharedPreferencesProvider.a prefsEditor = SharedPreferencesProvider.a();
        prefsEditor.a(key, value);
        prefsEditor.a(activity);
    }

    @JavascriptInterface
    public String getSharedPreferencesString(String key, String fallback) {
        return SharedPreferencesProvider.b(activity, key, fallback);
    }

    @JavascriptInterface
    public void setSharedPreferencesBoolean(String key, boolean value) {
        SharedPreferencesProvider.a prefsEditor = SharedPreferencesProvider.a();
        prefsEditor.a(key, value);
        prefsEditor.a(activity);
    }

    @JavascriptInterface
    public boolean getSharedPreferencesBoolean(String key, boolean fallback) {
        return SharedPreferencesProvider.a(activity, key, fallback);
    }

    @JavascriptInterface
    public void setSharedPreferencesFloat(String key, float value) {
        SharedPreferencesProvider.a prefsEditor = SharedPreferencesProvider.a();
        prefsEditor.a(key, value);
        prefsEditor.a(activity);
    }

    @JavascriptInterface
    public float getSharedPreferencesFloat(String key, float fallback) {
        return SharedPreferencesProvider.a(activity, key, fallback);
    }

    @JavascriptInterface
    public void setSharedPreferencesInt(String key, int value) {
        SharedPreferencesProvider.a prefsEditor = SharedPreferencesProvider.a();
        prefsEditor.a(key, value);
        prefsEditor.a(activity);
    }

    @JavascriptInterface
    public int getSharedPreferencesInt(String key, int fallback) {
        return SharedPreferencesProvider.a(activity, key, fallback);
    }

    @JavascriptInterface
    public long getSharedPreferencesLong(String key, long fallback) {
        return SharedPreferencesProvider.a(activity, key, fallback);
    }

    @JavascriptInterface
    public boolean isFraudBlocked() {
        // Delegates to SdkConfig with the bridge's activity; no catch here, unlike the
        // reward-level readers below.
        return AdjoeUtils.SdkConfig.isFraudBlocked(activity);
    }

    @JavascriptInterface
    public int getCurrentRewardLevel(String pid) {
        // -1 tells the page that the lookup threw, since every exception is mapped to that value.
        try {
            return AdjoeUtils.getCurrentRewardLevel(activity, pid);
        } catch (Exception e) {
            return -1;
        }
    }

    @JavascriptInterface
    public long getRemainingTimeUntilNextReward(String pid) {
        try {
            // As with getCurrentRewardLevel, any exception becomes -1.
            return AdjoeUtils.getRemainingTimeUntilNextReward(activity, pid);
        } catch (Exception e) {
            return -1;
        }
    }

    @JavascriptInterface
    public String getAppIcon(String packageName) {
        // Returns the icon as a Base64 PNG string, or "" when any step throws.
        try {
            // If packageName is null or empty, use the current package name
            if (packageName == null || packageName.isEmpty()) {
                packageName = activity.getPackageName();
            }

            Drawable icon;
            try {
                // An unknown package falls back to this app's own icon, so the page cannot tell a
                // missing package from a real result.
                icon = activity.getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException nnfe) {
                // The package cannot be found, so we retrieve the app icon for our own package
                icon = activity.getPackageManager().getApplicationIcon(activity.getPackageName());
            }

            // The bitmap takes the drawable's intrinsic size; a drawable with no intrinsic size
            // reports -1, createBitmap then throws, and the outer catch returns "".
            Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds span the whole canvas so the drawable fills the bitmap instead of drawing at
            // its own bounds.
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            // Base64.DEFAULT breaks the output into lines, so the page may need to strip newlines
            // before building a data URI.
            String base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            return base64;
        } catch (Exception e) {
            return "";
        }
    }

    @JavascriptInterface
    public void showToast(String msg, boolean longDuration) {
        // Any Throwable is swallowed, so the page never learns whether the toast was shown.
        try {
            Toast toast = Toast.makeText(activity, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        } catch (Throwable th) {
        }
    }

    @JavascriptInterface
    public void showAdvancedToast(String msg, boolean longDuration, int gravity, int xOffset, int yOffset,
                                  float horizontalMargin, float verticalMargin) {
        try {
            Toast toast = Toast.makeText(activity, msg, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            // Gravity takes android.view.Gravity flags with pixel offsets, and the margins are
            // fractions of the container size, for example 0.1f for ten percent.
            toast.setGravity(gravity, xOffset, yOffset);
            toast.setMargin(horizontalMargin, verticalMargin);
            toast.show();
        } catch (Throwable th) {
        }
    }

    /**
     * Show a snackbar.
     */
    @JavascriptInterface
    public void showSnackbar(String message, boolean longDuration) {
        try {
            // 0 is a long and -1 a short snackbar duration
            Snackbar.make(activity.a_4, message, longDuration ? 0 : -1).show();
        } catch (Throwable th) {
        }
    }

    /**
     * Show a snackbar with an optional action that calls onSnackbarClick in the page.
     */
    @JavascriptInterface
    public void showAdvancedSnackbar(String message, boolean longDuration, String actionText, String actionTextColor,
                                     final String clickArgument) {
        try {
            // Uses the same duration mapping as showSnackbar.
            Snackbar snackbar = Snackbar.make(activity.a_4, message, longDuration ? 0 : -1);
            // With a null action text no action button is added and the click argument is never
            // used.
            if (actionText != null) {
                snackbar.setAction(actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The argument is inserted verbatim into the script text, so a string must
                        // arrive already quoted: clickArgument 'abc' gives onSnackbarClick('abc');
                        // while an unquoted abc would name a variable instead.
                        getActivity(AdjoeJsBridge.this).a("onSnackbarClick(" + clickArgument + ");");
                    }
                });
            }
            if (actionTextColor != null) {
                try {
                    // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB"; a value it rejects
                    // leaves the default action color and the snackbar is still shown.
                    snackbar.setActionTextColor(Color.parseColor(actionTextColor));
                } catch (Exception e) {
                    String errorMessage = "Cannot parse action text color " + actionTextColor;
                }
            }
            snackbar.show();
        } catch (Throwable th) {
        }
    }

    /**
     * Show a reward Toast.
     */
    @JavascriptInterface
    public void showRewardToast(String value, int currency, String title, String text) {
        try {
            AdjoeUtils.SdkConfig.showRewardToast(activity, value, currency, title, text);
        } catch (Throwable th) {
        }
    }

    /**
     * Show an internal reward Toast.
     */
    @JavascriptInterface
    public void showInternalRewardToast(long value, String currency, String title) {
        try {
            AdjoeUtils.SdkConfig.showInternalRewardToast(activity, value, currency, title);
        } catch (Throwable th) {
        }
    }

    /**
     * Execute an automatic click.
     */
    @JavascriptInterface
    public void executeAutoClick(String link) {
        // An AUTO action carries no view, click or indicator values and no callback script, only
        // the link.
        activity.a(link, null, null, null, null, ActionTracker.ActionType.AUTO, new ScriptCallback());
    }

    /**
     * Track a Click for a given link, using the data stored for the given partner app.
     *
     * @param link The link to register the Click for.
     * @param packageName The package name of the partner app.
     */
    @JavascriptInterface
    public void onClickInstall(String link, String packageName) {
        // Reuses the view and click UUIDs and click indicator stored for the partner app; when no
        // app is stored for the package, nothing is tracked and nothing is reported.
        CampaignApp app = AdjoeUtils.SdkConfig.findCampaignApp(activity, packageName);
        if (app != null) {
            onClickInstall(link, app.getViewUuid(), app.getClickUuid(), app.getClickIndicator(), null);
        }
    }

    /**
     * Track a Click for a given link.
     */
    @JavascriptInterface
    public void onClickInstall(String link, String uuid, String clickUUID, String clickIndicator, String callbackJs) {
        // A new ScriptCallback is created per call, so script from one tracked action is not tied
        // to any other.
        activity.a(link, uuid, clickUUID, clickIndicator, callbackJs, ActionTracker.ActionType.CLICK, new ScriptCallback());
    }

    /**
     * Track a View for a given link.
     */
    @JavascriptInterface
    public void loadViewTrackingLink(String link, String viewUUID) {
        // The view UUID travels in the same slot that CLICK uses for the view UUID, with the click
        // fields left null.
        activity.a(link, viewUUID, null, null, null, ActionTracker.ActionType.VIEW, new ScriptCallback());
    }

    /**
     * Cancel a notification.
     *
     * @param notificationId The notification id
     */
    @JavascriptInterface
    public void cancelNotification(int notificationId) {
        try {
            // Takes the same id that the show*Notification methods pass to postNotification and
            // return.
            NotificationManagerCompat.from(activity.getApplicationContext()).cancel(notificationId);
        } catch (Throwable t) {
        }
    }

    /**
     * Create a notification builder with the given arguments. Returns null if this fails.
     */
    public final NotificationKit.NotificationBuilder createNotification(String channelId,
                                                                        String ticker,
                                                                        String contentText,
                                                                        boolean autoCancel,
                                                                        int priority,
                                                                        boolean onlyAlertOnce,
                                                                        long timeoutAfter,
                                                                        String groupKey,
                                                                        int groupAlertBehaviour,
                                                                        boolean isGroupSummary,
                                                                        String category,
                                                                        String color,
                                                                        boolean ongoing,
                                                                        String subText,
                                                                        boolean showWhen,
                                                                        int number,
                                                                        boolean vibrateEnabled,
                                                                        boolean visibilityPublic,
                                                                        long when,
                                                                        boolean highPriority,
                                                                        int ledColor,
                                                                        int ledOnMs,
                                                                        int ledOffMs,
                                                                        String vibrate,
                                                                        boolean alwaysShow) {
        // Not a @JavascriptInterface method, so only showNotification and showProgressNotification
        // call it; optional fields are applied only when they carry a value (non-null strings,
        // positive numbers, non-zero LED color), and any Throwable yields null.
        try {
            NotificationKit.NotificationBuilder builder = new NotificationKit.NotificationBuilder(activity, channelId);
            builder.setSmallIcon(activity.getApplicationInfo().icon);
            builder.setContentText(contentText);
            builder.setAutoCancel(autoCancel);
            if (ticker != null) {
                builder.setTicker(ticker);
            }
            // Only DEFAULT (0), LOW (-1) and HIGH (1) are passed on; MIN (-2) or MAX (2) leave the
            // builder at its own default.
            if (priority == Notification.PRIORITY_DEFAULT
                    || priority == Notification.PRIORITY_LOW
                    || priority == Notification.PRIORITY_HIGH) {
                builder.setPriority(priority);
            }
            builder.setOnlyAlertOnce(onlyAlertOnce);
            // Zero or a negative value means no timeout.
            if (timeoutAfter > 0) {
                builder.setTimeoutAfter(timeoutAfter);
            }
            if (color != null) {
                try {
                    // A color parseColor rejects is skipped and the notification is still built.
                    builder.setColor(Color.parseColor(color));
                } catch (Exception e) {
                    String message = "Cannot parse color " + color + " for notification";
                }
            }
            // 0 means no lights, so a fully transparent black LED color cannot be requested.
            if (ledColor != 0) {
                builder.setLights(ledColor, ledOnMs, ledOffMs);
            }
            builder.setOngoing(ongoing);
            if (subText != null) {
                builder.setSubText(subText);
            }
            if (groupKey != null) {
                builder.setGroup(groupKey);
                // Group alert behaviour and summary flag only matter inside a group, so both are
                // applied only when a group key is given; other behaviour values are dropped.
                if (groupAlertBehaviour == Notification.GROUP_ALERT_ALL
                        || groupAlertBehaviour == Notification.GROUP_ALERT_CHILDREN
                        || groupAlertBehaviour == Notification.GROUP_ALERT_SUMMARY) {
                    builder.setGroupAlertBehavior(groupAlertBehaviour);
                }
                builder.setGroupSummary(isGroupSummary);
            }
            builder.setShowWhen(showWhen);
            if (number > 0) {
                builder.setNumber(number);
            }
            builder.setVibrateEnabled(vibrateEnabled);
            builder.setVisibilityPublic(visibilityPublic);
            // 0 or less keeps the builder's own timestamp; a positive value is taken as epoch
            // milliseconds.
            if (when > 0) {
                builder.setWhen(when);
            }
            if (category != null) {
                builder.setCategory(category);
            }
            builder.setHighPriority(highPriority);
            // "default" keeps the default vibration pattern
            if (vibrate != null && !vibrate.equalsIgnoreCase("default")) {
                // An unparseable pattern becomes an empty array through parseVibratePattern rather
                // than an error.
                builder.setVibrate(parseVibratePattern(vibrate));
            }
            return builder;
        } catch (Throwable e) {
            return null;
        }
    }

    @JavascriptInterface
    public int showNotification(int id, String contentTitle, String bigText, String contentInfo, String channelId, String ticker, String contentText,
                                int sound, boolean autoCancel, int priority, boolean onlyAlertOnce, long timeoutAfter,
                                String groupKey, int groupAlertBehaviour, boolean isGroupSummary, String category,
                                String color, boolean ongoing, String subText, boolean showWhen, int number,
                                boolean enableVibrate, boolean visibilityPublic, long when, boolean highPriority,
                                int ledColor, int ledOnMs, int ledOffMs, String vibrate, boolean alwaysShow,
                                String extras, String actions, int lockscreenVisibility) {
        try {
            NotificationKit.NotificationBuilder builder = createNotification(channelId, ticker, contentText, autoCancel, priority, onlyAlertOnce, timeoutAfter, groupKey, groupAlertBehaviour, isGroupSummary, category, color, ongoing, subText, showWhen, number, enableVibrate, visibilityPublic, when, highPriority, ledColor, ledOnMs, ledOffMs, vibrate, alwaysShow);
            // A null builder from createNotification makes this call throw, and the outer catch
            // then returns -1.
            builder.setContentTitle(contentTitle);
            if (bigText != null) {
                NotificationKit.TextStyle style = new NotificationKit.TextStyle();
                style.bigText(bigText);
                builder.setStyle(style);
            }

            // Tapping the notification opens AdjoeActivity in a fresh task carrying the page's
            // extras; CLEAR_TASK needs Honeycomb, so older releases get NEW_TASK alone.
            Intent intent = new Intent(activity.getApplicationContext(), AdjoeActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            addExtrasFromJson(intent, extras);

            // PendingIntents that match on target and request code share one slot whose extras
            // FLAG_UPDATE_CURRENT replaces, so the id is folded into the code: id 7 gives 1410162.
            int startActivityRequestCode = 1410155 + id;
            PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), startActivityRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);

            // Expects an array of objects each with an int "icon", a string "title" and an
            // "extras" array; an unparseable array drops every action, while a bad entry drops
            // only that action.
            if (actions != null) {
                JSONArray actionArgs = null;
                try {
                    actionArgs = new JSONArray(actions);
                } catch (JSONException e) {
                }

                if (actionArgs != null) {
                    for (int i = 0; i < actionArgs.length(); ++i) {
                        JSONObject actionArgsObject = null;
                        try {
                            actionArgsObject = actionArgs.getJSONObject(i);
                        } catch (JSONException e) {
                            String message = "Expected a JSON object at index " + i + " in action arguments, got " + actionArgs.opt(i) + " instead";
                        }
                        if (actionArgsObject != null) {
                            try {
                                Intent actionIntent = new Intent(activity.getApplicationContext(), AdjoeActivity.class);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                } else {
                                    actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                JSONArray actionExtraArgs = actionArgsObject.getJSONArray("extras");
                                addExtrasFromJson(actionIntent, actionExtraArgs.toString());

                                // Actions take the codes right after the main one: for id 7 the
                                // tap uses 1410162 and actions 0 and 1 use 1410163 and 1410164.
                                int startActionActivityRequestCode = startActivityRequestCode + i + 1;
                                PendingIntent actionPendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), startActionActivityRequestCode, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                builder.addAction(actionArgsObject.getInt("icon"), actionArgsObject.getString("title"), actionPendingIntent);
                            } catch (JSONException ex) {
                                String message = "Could not read action " + i + ": " + actionArgsObject;
                            }
                        }
                    }
                }
            }

            if (lockscreenVisibility == 0
                    || lockscreenVisibility == 1
                    || lockscreenVisibility == 2) {
                builder.setLockscreenVisibility(lockscreenVisibility);
            }

            // Returns the id on success so the page can later pass it to cancelNotification; -1
            // means posting failed.
            return postNotification(id, builder.build());
        } catch (Throwable th) {
            return -1;
        }
    }

    @JavascriptInterface
    public int showSimpleNotification(int id, String channelId, String contentText, String contentTitle, String extras) {
        try {
            // Builds its own notification without createNotification, so none of the optional
            // fields apply here.
            NotificationKit.NotificationBuilder builder = new NotificationKit.NotificationBuilder(activity, channelId);

            Intent intent = new Intent(activity.getApplicationContext(), AdjoeActivity.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            addExtrasFromJson(intent, extras);

            // Same request code scheme as showNotification, so a simple and a full notification
            // with the same id share one PendingIntent slot.
            int startActivityRequestCode = 1410155 + id;
            PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), startActivityRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setSmallIcon(activity.getApplicationInfo().icon);
            builder.setContentText(contentText);
            builder.setContentTitle(contentTitle);
            // -1 sets every bit, which is Notification.DEFAULT_ALL: default sound, vibration and
            // lights.
            builder.setDefaults(-1);
            builder.setContentIntent(pendingIntent);
            return postNotification(id, builder.build());
        } catch (Throwable th) {
            return -1;
        }
    }

    @JavascriptInterface
    public int showProgressNotification(int id, String channelId, String ticker, String contentText, int sound, boolean autoCancel, int priority, boolean onlyAlertOnce, long timeoutAfter, String groupKey, int groupAlertBehaviour, boolean isGroupSummary, String category, String color, boolean ongoing, String subText, boolean showWhen, int number, boolean enableVibrate, boolean visibilityPublic, long when, boolean highPriority, int ledColor, int ledOnMs, int ledOffMs, String vibrate, boolean alwaysShow, int maxProgress, int progress, boolean indeterminate) {
        try {
            // Unlike showNotification, no title, big text, tap intent or actions are added; the
            // same builder may fail as null, which ends in -1.
            NotificationKit.NotificationBuilder builder = createNotification(channelId, ticker, contentText, autoCancel, priority, onlyAlertOnce, timeoutAfter, groupKey, groupAlertBehaviour, isGroupSummary, category, color, ongoing, subText, showWhen, number, enableVibrate, visibilityPublic, when, highPriority, ledColor, ledOnMs, ledOffMs, vibrate, alwaysShow);
            builder.setProgress(maxProgress, progress, indeterminate);
            return postNotification(id, builder.build());
        } catch (Throwable th) {
            return -1;
        }
    }


    @JavascriptInterface
    public void createNotificationChannel(String id, String name, String description, int importance, boolean enableVibrate, String groupId, String color, int lockscreenVisibility, boolean enableLights, String vibrationPattern) {
        try {
            // Channels exist only from Android O, so on older releases the call has no effect and
            // reports nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(id, name, importance);
                if (description != null) {
                    notificationChannel.setDescription(description);
                }
                notificationChannel.enableVibration(enableVibrate);
                if (groupId != null) {
                    notificationChannel.setGroup(groupId);
                }
                if (color != null) {
                    try {
                        notificationChannel.setLightColor(Color.parseColor(color));
                    } catch (Exception e) {
                        String message = "Cannot parse light color " + color;
                    }
                }
                // Values other than the three visibility constants leave the channel's default
                // lock-screen visibility.
                if (lockscreenVisibility == Notification.VISIBILITY_SECRET || lockscreenVisibility == Notification.VISIBILITY_PRIVATE || lockscreenVisibility == Notification.VISIBILITY_PUBLIC) {
                    notificationChannel.setLockscreenVisibility(lockscreenVisibility);
                }
                notificationChannel.enableLights(enableLights);
                if (vibrationPattern != null) {
                    // An unparseable pattern is turned into an empty array by parseVibratePattern.
                    notificationChannel.setVibrationPattern(parseVibratePattern(vibrationPattern));
                }
                ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            }
        } catch (Throwable th) {
        }
    }

    @JavascriptInterface
    public void deleteNotificationChannel(String id) {
        try {
            // A null id or a release before O does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && id != null) {
                ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).deleteNotificationChannel(id);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Register a partner app install click in the internal Adjoe SDK database.
     *
     * @param packageName The package name of the partner app that was clicked.
     * @param clickTimeMillis The time of the click.
     */
    @JavascriptInterface
    public void registerPartnerAppInstallClick(String packageName, long clickTimeMillis, String clickUuid, String viewUuid) {
        try {
            String msg = "Registering partner app install click for " + packageName + " at " + clickTimeMillis + ", clickUUID = " + clickUuid + ", viewUUID = " + viewUuid;

            // A stored app is updated in place; otherwise a new record holding only the package
            // name is created.
            CampaignApp app = AdjoeUtils.SdkConfig.findCampaignApp(activity, packageName);
            if (app == null) {
                app = new CampaignApp();
                app.setPackageName(packageName);
            }

            // The click time is written on every call, replacing any earlier value.
            app.setClickTime(clickTimeMillis);
            // JavaScript undefined and null can arrive as the strings "undefined" and "null", so
            // those are treated like a missing value and the stored UUID is kept.
            if (clickUuid != null && !clickUuid.equals("undefined") && !clickUuid.equals("null")) {
                app.setClickUuid(clickUuid);
            }

            if (viewUuid != null && !viewUuid.equals("undefined") && !viewUuid.equals("null")) {
                app.setViewUuid(viewUuid);
            }

            // Saves only this one app; any exception in lookup, building or saving is swallowed.
            AdjoeUtils.SdkConfig.saveCampaignApps(activity, new CampaignApp[]{app});
        } catch (Exception e) {
        }
    }

    /**
     * Save a list of partner apps in the internal Adjoe SDK database.
     *
     * @param partnerAppsJSONString A JSON array that contains the partner apps.
     */
    @JavascriptInterface
    public void savePartnerAppsToDatabase(String partnerAppsJSONString) {
        // The strings "null" and "undefined" count as no data, so nothing is written.
        if (partnerAppsJSONString == null || partnerAppsJSONString.equals("null") || partnerAppsJSONString.equals("undefined")) {
            return;
        }

        JSONArray partnerApps = null;
        try {
            partnerApps = new JSONArray(partnerAppsJSONString);
        } catch (JSONException e) {
            String message = "Could not parse partner apps json array " + partnerAppsJSONString;
            // A parse failure returns before anything is stored, so the database keeps its
            // previous partner apps.
            return;
        }
        
        // The application context is passed, so the write does not depend on this activity.
        AdjoeUtils.insertOrUpdatePartnerApps(activity.getApplicationContext(), partnerApps);
    }

    /**
     * Expects an array of single-key objects: [{"screen":"offers"},{"tab":2}] adds the string
     * extras screen="offers" and tab="2", since getString turns the number into text.
     */
    public final void addExtrasFromJson(Intent intent, String jsonExtras) {
        if (intent == null || jsonExtras == null) {
            return;
        }

        try {
            JSONArray extras = null;
            try {
                extras = new JSONArray(jsonExtras);
            } catch (JSONException e) {
                String message = "Cannot add extras from JSON array " + jsonExtras;
            }

            if (extras != null) {
                for (int i = 0; i < extras.length(); i++) {
                    JSONObject extra = null;
                    try {
                        // A non-object entry is skipped and the loop goes on to the next index.
                        extra = extras.getJSONObject(i);
                    } catch (JSONException e) {
                        String message = "Expected a JSON object at index " + i + " in extras, got " + extras.opt(i) + " instead";
                    }

                    if (extra != null) {
                        try {
                            // Only the first key of each object is used; an empty object makes
                            // next() throw, which the outer catch takes, so the remaining extras
                            // are not added.
                            String key = extra.keys().next();
                            String value = extra.getString(key);
                            intent.putExtra(key, value);
                        } catch (JSONException e) {
                            String message = "Could not read extra " + i + ": " + extra;
                        }
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    public final int postNotification(int id, Notification notification) {
        try {
            // The returned id is the one the caller passed, so callers read -1 as failure.
            NotificationManagerCompat.from(activity).notify(id, notification);
            return id;
        } catch (Throwable th) {
            return -1;
        }
    }

    public final long[] parseVibratePattern(String vibrate) {
        if (vibrate == null) {
            // A null pattern, an unparseable string and a non-numeric entry all end in an empty
            // array, never null.
            return new long[0];
        }

        JSONArray vibrateArgs = null;
        try {
            vibrateArgs = new JSONArray(vibrate);
        } catch (JSONException e) {
            String message = "Cannot parse vibrate pattern as a JSON array: " + vibrate;
        }

        if (vibrateArgs != null) {
            // For example "[0,200,100,200]" becomes {0, 200, 100, 200}; a failure at any index
            // drops the whole pattern.
            long[] vibratePattern = new long[vibrateArgs.length()];
            try {
                for (int i = 0; i < vibrateArgs.length(); ++i) {
                    vibratePattern[i] = vibrateArgs.getLong(i);
                }
                return vibratePattern;
            } catch (JSONException e) {
                String message = "Cannot parse JSON vibrate pattern " + vibrateArgs;
            }
        }

        return new long[0];
    }

    public static AdjoeActivity getActivity(AdjoeJsBridge adjoeJsBridge) {
        // Static so the anonymous and inner classes can reach the activity field through the outer
        // instance.
        return adjoeJsBridge.activity;
    }

    /**
     * Both callbacks post to the UI thread, so the script string reaches the activity's a method
     * there whatever thread the tracker reports from.
     */
    public class ScriptCallback implements ActionTracker.ActionCallback {
        public ScriptCallback() {
        }

        @Override
        public void onActionStarted(final String script) {
            getActivity(AdjoeJsBridge.this).runOnUiThread(() -> getActivity(AdjoeJsBridge.this).a(script));
        }

        @Override
        public void onActionFinished(final String script) {
            getActivity(AdjoeJsBridge.this).runOnUiThread(() -> getActivity(AdjoeJsBridge.this).a(script));
        }
    }
}
