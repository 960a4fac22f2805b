/*
 * Turns incoming CustomNotification messages into on-screen notices. scheduleNotification waits
 * one second on the main thread, picks a message by the notification's name, and refreshes the
 * cached user for balance-changing events. It then hands text to showNotification or
 * showReversalNotification. Those show an InAppNotificationView when the app is in the foreground
 * and the context is an Activity; otherwise they post a system notification through
 * postNotification, which uses the "default" channel and a PendingIntent to MainActivity.
 * Reversals are grouped under one summary posted by postBigTextNotification.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.fcm.MyFirebaseMessagingService;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.User;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificationHelper2 {

    /**
     * Holds ids of notifications still waiting for their delayed display; each id is removed once
     * its scheduled task has run.
     */
    public static ArrayList<String> pendingIds = new ArrayList<>();
    /**
     * Starts at a random value from 1 to 10000 and is incremented for each reversal notification,
     * so reversals get distinct ids and do not replace each other.
     */
    public static AtomicInteger notificationIds = new AtomicInteger(new Random().nextInt(10000) + 1);

    /**
     * Schedule notification to show.
     */
    public static void scheduleNotification(Context context, final CustomNotification customNotification) {
        // When the in-app notification preference is off, nothing is scheduled and the id is not
        // removed from pendingIds here.
        if (AppPrefs.isNotificationInApp()) {
            // The handler runs the task on the main looper after 1000 ms, so views and
            // notifications are created on the main thread.
            Handler handler = new Handler(context.getMainLooper());
            handler.postDelayed(() -> {

                String nId = customNotification.getId();
                String nName = customNotification.getName();

                Logger2.log(MyFirebaseMessagingService.TAG, "Create Notification: " + nName);

                // A switch on a null String throws NullPointerException; a name matching no case
                // shows nothing, but its id is still removed below.
                switch (nName) {

                    // Names "1" to "6" only choose the label passed to showCoinsEarned; the coin
                    // amount comes from the notification itself.
                    case "1":
                        showCoinsEarned(context, "Daily Bonus", customNotification);
                        break;

                    case "2":
                        showCoinsEarned(context, "Invite Friend", customNotification);
                        break;

                    case "3":
                        showCoinsEarned(context, "Friends Referrals", customNotification);
                        break;

                    case "4":
                        showCoinsEarned(context, "Twitter", customNotification);
                        break;

                    case "5":
                        showCoinsEarned(context, "Facebook", customNotification);
                        break;

                    case "6":
                        showCoinsEarned(context, "Google Play Store", customNotification);
                        break;

                    case "offer.promo":
                        // The same formatted amount fills both the title, "Earn <amount> Coins -
                        // <offer name>", and the [coin_amount] placeholder in the resource text.
                        String coinsText = AppUtils2.formatNumber(customNotification.getOffer().getCoinsAmount());
                        String message1 = "Earn " + coinsText + " Coins - " + customNotification.getOffer().getName();
                        String messageDescription1 = context.getResources().getString(StringResourceIds.notification_offer_msg).replace("[coin_amount]", coinsText + "");
                        // The promo text is posted twice: once opening plain MainActivity, and
                        // once with the offer attached as an extra; each posting takes an id from
                        // getTimeSeed.
                        showMainNotification(context, message1, messageDescription1);

                        Intent promoIntent = new Intent(context, MainActivity.class);
                        promoIntent.putExtra("notification_native_offer", customNotification.getOffer());
                        showIntentNotification(context, promoIntent, message1, messageDescription1);
                        break;

                    case "coins_earned.commission":
                        // The cached user is updated before the preference check, so the balance
                        // refreshes even when commission notices are turned off.
                        User.updateUserInstance(customNotification.getUser());
                        if (AppPrefs.isNotificationCommission()) {
                            String cName = AppUtils2.getCommissionUserName(customNotification);
                            String coins1 = AppUtils2.getCoinsText(customNotification);
                            String cNotificationName = "Coins Earned: " + cName + context.getResources().getString(StringResourceIds.label_commission);
                            String cNotificationText = "You have earned " + coins1 + " Coins!";

                            // The in-app view gets the name, the "Commission" label and the amount
                            // with a leading plus; the system notification gets the longer title
                            // and text.
                            showNotification(context, cName, "Commission", "+" + coins1, cNotificationName, cNotificationText);
                        }
                        break;

                    case "coins_earned.completion":
                        User.updateUserInstance(customNotification.getUser());

                        String offerName1 = AppUtils2.getOfferName(customNotification);
                        String coinsEarned = AppUtils2.getCoinsText(customNotification);
                        String notificationName1 = "Coins Earned: " + offerName1;
                        String notificationText1 = "You have earned " + coinsEarned + " Coins!";

                        showNotification(context, offerName1, "Coins Earned", "+" + coinsEarned, notificationName1, notificationText1);
                        break;

                    case "coins_deducted.completion":
                        User.updateUserInstance(customNotification.getUser());

                        String dOfferName1 = AppUtils2.getOfferName(customNotification);
                        String dCoinsEarned = AppUtils2.getCoinsText(customNotification);

                        // No sign is added for deductions; the amount is passed exactly as
                        // getCoinsText returns it.
                        showReversalNotification(context, dOfferName1, "Coins Deducted", dCoinsEarned, dOfferName1, dCoinsEarned + " Coins");
                        break;

                    case "coins_deducted.commission":
                        User.updateUserInstance(customNotification.getUser());

                        if (AppPrefs.isNotificationCommission()) {
                            String dOfferName2 = AppUtils2.getOfferName(customNotification);
                            String dCoinsEarned1 = AppUtils2.getCoinsText(customNotification);

                            String cNotificationName2 = dOfferName2 + context.getResources().getString(StringResourceIds.label_commission);
                            String cNotificationText2 = dCoinsEarned1 + " Coins";

                            showReversalNotification(context, dOfferName2, "Coins Deducted", dCoinsEarned1, cNotificationName2, cNotificationText2);
                        }
                        break;

                    case "payout_fulfilled":
                        User.updateUserInstance(customNotification.getUser());

                        // All three payout cases show the same formatted payout amount; only the
                        // titles and texts differ.
                        String payoutMessage1 = CurrencyFormatter.formatPayout(customNotification);
                        String payoutNotificationTitle = "Reward Successful";
                        String payoutNotificationText = "Your " + payoutMessage1 + " reward is now ready! Enter to claim it.";
                        showNotification(context, "Rewards", payoutNotificationTitle, payoutMessage1, "Rewards", payoutNotificationText);
                        break;

                    case "payout_failed.refunded":
                        User.updateUserInstance(customNotification.getUser());

                        String payoutMessage2 = CurrencyFormatter.formatPayout(customNotification);
                        String payoutNotificationTitle2 = "Reward Failed";
                        String payoutNotificationText2 = "Reward request has failed and your coin balance has been refunded.";
                        showNotification(context, "Rewards", payoutNotificationTitle2, payoutMessage2, "Rewards", payoutNotificationText2);
                        break;

                    case "payout_failed.fraudulent":
                        User.updateUserInstance(customNotification.getUser());

                        String payoutMessage3 = CurrencyFormatter.formatPayout(customNotification);
                        String payoutNotificationTitle3 = "Reward Rejected";
                        String payoutNotificationText3 = "Reward request has been rejected due to fraudulent activity!";
                        showNotification(context, "Rewards", payoutNotificationTitle3, payoutMessage3, "Rewards", payoutNotificationText3);
                        break;

                    // This event only refreshes the cached user and shows nothing.
                    case "phone_verification.required":
                        User.updateUserInstance(customNotification.getUser());
                        break;
                }

                // Runs after every case, including names that match no case.
                pendingIds.remove(nId);

            }, 1000);
        }
    }

    /**
     * Displays reversal notification, or an in-app notification when in-app display applies.
     *
     * @param delta String. Number amount deducted.
     */
    public static void showReversalNotification(Context context, String offersName, String str, String delta, String notificationName, String notificationText) {
        // In the foreground with a non-Activity context, nothing is shown at all, because the
        // in-app view is only built for an Activity.
        if (AppForegroundTracker.getInstance().isInForeground()) {
            if (context instanceof Activity) {
                InAppNotificationView obj = new InAppNotificationView(context);
                obj.show(offersName, str, delta);
            }

        } else {
            // Each reversal is posted under its own id in reversal_notification_group. The group
            // summary with the fixed id 100111 is then posted or replaced, so all reversals stack
            // under one summary.
            showMainNotificationWithId(context, notificationName, notificationText, notificationIds.getAndIncrement(), "reversal_notification_group");
            postBigTextNotification(context, notificationName, notificationText, "reversal_notification_group", 100111);
        }
    }

    /**
     * Displays regular notification, or an in-app notification when in-app display applies.
     *
     * @param str String. Can be "Coins Earned"
     * @param delta String. Number amount earned.
     */
    public static void showNotification(Context context, String offersName, String str, String delta, String notificationName, String notificationText) {
        Logger2.log(MyFirebaseMessagingService.TAG, "Display Notification: " + delta);
        Logger2.log(MyFirebaseMessagingService.TAG, offersName + " " + str);
        Logger2.log(MyFirebaseMessagingService.TAG, notificationName + " " + notificationText);

        // Same foreground rule as showReversalNotification, but in the background this posts an
        // ungrouped notification with an id from getTimeSeed.
        if (AppForegroundTracker.getInstance().isInForeground()) {
            if (context instanceof Activity) {
                InAppNotificationView obj = new InAppNotificationView(context);
                obj.show(offersName, str, delta);
            }

        } else {
            showMainNotification(context, notificationName, notificationText);
        }
    }

    /**
     * Displays notification with coins earned value
     *
     * @param customNotification contains user info
     */
    public static void showCoinsEarned(Context context, String str, CustomNotification customNotification) {
        // The coin text is both the in-app amount and part of the sentence "You have earned N
        // Coins!"; str serves as both the in-app name and the notification title.
        String coinsText = AppUtils2.getCoinsText(customNotification);
        String notificationName = str;
        String message = "Coins Earned";
        String notificationText = "You have earned " + coinsText + " Coins!";

        NotificationHelper2.showNotification(context, notificationName, message, coinsText, notificationName, notificationText);
    }

    /**
     * Display main screen notification.
     */
    public static void showMainNotification(Context context, String str, String notificationName) {
        // Notifications posted with different seeds coexist, while a repeated seed replaces the
        // earlier notification with that id.
        int timeSeed = AppUtils2.getTimeSeed();
        Intent intent = new Intent(context, MainActivity.class);

        postNotification(context, intent, str, notificationName, timeSeed, "");
    }

    /**
     * Display main screen notification with the given id.
     */
    public static void showMainNotificationWithId(Context context, String str, String notificationName, int notificationId, String str1) {
        // Lets the caller choose the id and group, which showReversalNotification needs for
        // grouped reversals.
        Intent intent = new Intent(context, MainActivity.class);
        postNotification(context, intent, str, notificationName, notificationId, str1);
    }

    /**
     * Show regular intent notification.
     */
    public static void showIntentNotification(Context context, Intent intent, String str, String notificationName) {
        int timeSeed = AppUtils2.getTimeSeed();
        postNotification(context, intent, str, notificationName, timeSeed, "");
    }

    /**
     * Displays daily bonus notification.
     */
    public static void showDailyNotification(Context context, String str, String notificationName, int dayId) {
        // Daily notices always use id 1000, so a newer one replaces the previous one; the day
        // number travels as an intent extra.
        Intent dailyIntent = new Intent(context, MainActivity.class);
        dailyIntent.putExtra("daily_notification_day", dayId);

        postNotification(context, dailyIntent, str, notificationName, 1000, "");
    }

    /**
     * Display notification from share option
     */
    public static void showShareNotification(Context context, String str, String notificationName, CustomNotification notification) {
        // Share notices always use id 1001, so only the latest one is kept; the CustomNotification
        // travels as an intent extra.
        Intent shareIntent = new Intent(context, MainActivity.class);
        shareIntent.putExtra("share_activity_notification", notification);

        postNotification(context, shareIntent, str, notificationName, 1001, "");
    }

    /**
     * Displays regular notification.
     */
    public static void postNotification(Context context, Intent intent, String str, String notificationName, int notificationId, String str1) {
        // Builds on channel "default", which is created below, on API 26 and later, before notify
        // is called.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setContentTitle((CharSequence) str);
        builder.setContentText((CharSequence) notificationName);
        builder.setAutoCancel(true);
        // Priority 1 is PRIORITY_HIGH; notifications in the reversal group are lowered to 0,
        // PRIORITY_DEFAULT.
        builder.setPriority(1);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        builder.setLargeIcon(bitmap);

        // An empty group string means no group; str1 must not be null, because isEmpty is called
        // on it.
        if (!str1.isEmpty()) {
            builder.setGroup(str1);
            if (str1.equals("reversal_notification_group")) {
                builder.setPriority(0);
            }
        }

        intent.putExtra("notification_intent", true);
        // Stores the notification id in the intent, so the activity the notification opens
        // receives it.
        intent.putExtra("notification_id", notificationId);
        // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh task and finishes any
        // activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The notification id doubles as the request code, so each id gets its own PendingIntent.
        // FLAG_CANCEL_CURRENT replaces an earlier one with the same id and its extras, and
        // FLAG_IMMUTABLE fixes the intent's contents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On API 26 and later a notification posted to a missing channel is not shown, so the
        // channel is created before every notify; creating a channel that already exists does not
        // reset the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel("default",
                    context.getResources().getString(StringResourceIds.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Posting with an id that is already on screen replaces that notification.
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Displays group summary notification.
     */
    public static void postBigTextNotification(Context context, String str, String notificationName, String str1, int notificationId) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "default");
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setContentTitle((CharSequence) str);

        builder.setAutoCancel(true);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentText((CharSequence) notificationName);
        // The group key must match the one given to the child notifications, such as
        // reversal_notification_group, or the summary will not collect them.
        builder.setGroup(str1);
        builder.setGroupSummary(true);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel("default",
                    context.getResources().getString(StringResourceIds.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationChannel.setLightColor(Color.GREEN);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(notificationId, builder.build());
    }
}
