/*
 * Handles the local broadcast that FCMJobService sends while the app is in the foreground, acting
 * on the notification for the activity passed to the constructor. It schedules the notification
 * and refreshes MainActivity's badge. It then branches on the notification name: it logs an
 * analytics event for phone verification, tags or records completed offers, refreshes the active
 * page, and shows an in-app share dialog in the cases where the background path would show a share
 * notification.
 */
package com.melrolor.rewardscore.fcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolor.rewardscore.activity.BaseActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.Earnings;

import unnamed.AppPrefs;
import unnamed.ShareDialogHelper;
import unnamed.Logger2;
import unnamed.AppConfig2;
import unnamed.AnalyticsTracker;
import unnamed.NotificationHelper2;

public class FCMUpdateUIReceiver extends BroadcastReceiver {

    public static final String TAG=MyFirebaseMessagingService.class.getSimpleName();

    /**
     * The activity the receiver acts on; while it is null, onReceive does nothing beyond logging.
     */
    public BaseActivity activity;


    public FCMUpdateUIReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger2.debug(TAG,"FCMUpdateUIReceiver called");
        if(intent.getAction()=="com.melrolor.rewardscore.FCM_UPDATE_UI_ACTION" && activity!=null) {

            CustomNotification notification = (CustomNotification) intent.getSerializableExtra("key_custom_notification");


            if(notification!=null) {



                // The notification is also scheduled in the foreground, just as the background
                // path in FCMJobService schedules it.
                NotificationHelper2.scheduleNotification(activity,notification);
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).updateNotificationBadge();
                }

                // The name must be non-null, because switching on a null String throws
                // NullPointerException.
                switch (notification.getName()) {
                    case "phone_verification.required":
                        AnalyticsTracker.onPhoneVerificationRequired(activity);
                        break;


                    case "coins_earned.completion":

                        Earnings earnData = notification.getEarnData();

                        if (earnData != null) {

                            OfferOption earnOption = earnData.getEarnOption();
                            if (earnOption != null) {
                                if (earnData.getOffer_id() != null) {

                                    if (earnOption.isThirdPartyOption()) {
                                        if (!earnOption.isSDKOfferAvailable()) {

                                            // MainActivity applies the offer tag itself; any other
                                            // activity only stores the offer id, as the background
                                            // path does.
                                            if (activity instanceof MainActivity) {
                                                ((MainActivity) activity).applyOfferTag(earnData.getOffer_id());
                                            } else {
                                                AppPrefs.addCompletedNativeOfferId(earnData.getOffer_id());
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        // When configured, the active page reloads after every completion, whether
                        // or not an offer was recorded.
                        if (AppConfig2.refreshAfterEarning) {
                            if (activity != null) {
                                if (activity.getActivePage() != null) {
                                    activity.getActivePage().refresh();
                                }

                            }

                        }

                    // coins_earned.completion reaches this case without a break; its name fails
                    // the test below, so the share dialog then depends on coins_amount exceeding
                    // SHARE_COINS_THRESHOLD.
                    case "payout_fulfilled":
                        if (notification.getName().equals("payout_fulfilled")) {
                            if (AppPrefs.isShareActivityAvailable()) {
                                ShareDialogHelper.show(activity, notification);
                            }
                        } else {
                            Earnings earnings = notification.getEarnData();
                            if (earnings != null) {
                                if (earnings.getCoins_amount() > AppConfig2.SHARE_COINS_THRESHOLD) {
                                    if (AppPrefs.isShareActivityAvailable()) {
                                        ShareDialogHelper.show(activity, notification);
                                    }
                                }
                            }
                        }
                        break;
                    case "coins_earned.commission":

                        Earnings earnCommissionData = notification.getEarnData();
                        if (earnCommissionData != null) {
                            if (earnCommissionData.getCoins_amount() > AppConfig2.SHARE_COINS_THRESHOLD) {
                                if (AppPrefs.isShareActivityAvailable()) {
                                    ShareDialogHelper.show(activity, notification);
                                }

                            }

                        }
                        break;

                    // Any other name gets only the scheduling and badge update done above.
                    default:
                }

            }
        }




    }


}
