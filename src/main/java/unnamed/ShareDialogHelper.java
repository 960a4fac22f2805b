/*
 * Shows a dialog that cannot be cancelled by touch or back and lets the user share a reward
 * notification through one of two share managers. show stores the activity, fresh FacebookManager
 * and TwitterManager instances and the fragment in static fields, and does nothing while a dialog
 * is already showing. The fragment reads the notification from its arguments, sets the static
 * payout flag from the notification name, and builds the title and share texts from it. Each share
 * button records its choice in static flags. handleActivityResult forwards results to the
 * fragment, and the flags route them to the matching manager, whose shared callback dismisses the
 * dialog on success.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.User;

public class ShareDialogHelper {
    /**
     * Uses the inner fragment class's simple name as the log tag.
     */
    public static final String TAG = ShareDialogFragment.class.getSimpleName();

    /**
     * Static state shared by show, the fragment and handleActivityResult; each show that passes
     * its checks replaces the activity and the managers.
     */
    public static Activity activity;
    public static FacebookManager facebookHelper;
    public static TwitterManager twitterHelper;
    public static ShareDialogFragment dialogFragment;

    public static class ShareDialogFragment extends BaseDialogFragment {

        public TextView titleTextView, coinsTextView;
        public Button cancelButton;
        public LinearLayout facebookShareButton;
        public LinearLayout twitterShareButton;

        /**
         * Static, so these flags outlive any single fragment; each share tap sets one flag and
         * clears the other.
         */
        public static boolean facebookSharing = false;
        public static boolean twitterSharing = false;
        /**
         * Set in onCreateView from the notification name; the share buttons read it at click time
         * to pick payout or earn wording.
         */
        public static boolean payout = false;

        /**
         * The notification travels in the arguments bundle, so it is restored with the fragment;
         * onCreateView reads it back under the same key.
         */
        public static ShareDialogHelper.ShareDialogFragment newInstance(CustomNotification customNotification) {
            ShareDialogHelper.ShareDialogFragment fragment = new ShareDialogHelper.ShareDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable("key_custom_notification", customNotification);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // The title feature is removed before any content is set, as requestFeature requires.
            // The transparent background leaves only the inflated layout visible.
            final Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            return dialog;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            Logger2.log(TAG, "------share onActivityResult");
            // Results go to the manager of the network tapped last.
            if(facebookSharing && facebookHelper != null) {
                // If neither flag is set, or the chosen manager is null, the result is dropped.
                facebookHelper.onActivityResult(requestCode, resultCode , data);

            }else if (twitterSharing && twitterHelper != null){
                twitterHelper.onActivityResult(requestCode, resultCode , data);
            }

        }

        /**
         * One listener is passed to both managers. Success dismisses the dialog and logs analytics
         * event 30 only when Facebook was the last choice; cancel does nothing.
         */
        public FacebookManager.ShareListener callback = new FacebookManager.ShareListener() {
            @Override
            public void onSuccess() {

                // dismissAllowingStateLoss avoids an exception when the result arrives after the
                // host has saved its state.
                dismissAllowingStateLoss();

                if(isFacebookSharing()){
                    AnalyticsLogger.logEvent(ShareDialogHelper.getActivity(), 30, "Facebook");
                }
            }

            @Override
            public void onCancel() {
            }
        };

        public static FacebookManager.ShareListener getCallback(ShareDialogHelper.ShareDialogFragment fragment) {
            return fragment.callback;
        }

        public static boolean isPayout() {
            return payout;
        }

        public static boolean isFacebookSharing() {
            return facebookSharing;
        }

        /**
         * Returns the value passed in, not the previous one.
         */
        public static boolean setFacebookSharing(boolean facebookSharing) {
            ShareDialogHelper.ShareDialogFragment.facebookSharing = facebookSharing;
            return facebookSharing;
        }

        public static boolean setTwitterSharing(boolean twitterSharing) {
            ShareDialogHelper.ShareDialogFragment.twitterSharing = twitterSharing;
            return twitterSharing;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.dialog_share_activity, container);
            twitterShareButton = (LinearLayout) view.findViewById(ViewIds.imageViewTwitterShare);
            facebookShareButton = (LinearLayout) view.findViewById(ViewIds.imageViewFacebookShare);
            titleTextView = (TextView) view.findViewById(ViewIds.shareActivityTitleTextView);
            coinsTextView = (TextView) view.findViewById(ViewIds.textViewTotalEarnedCoins);

            // Requires the arguments set by newInstance; a null bundle would throw here.
            Bundle bundle = getArguments();
            final CustomNotification notification = (CustomNotification) bundle.getSerializable("key_custom_notification");
            // The amount shown in the title and as "+amount" comes from stored preferences, not
            // from the notification.
            int coinsAmount = AppPrefs.getShareActivityCoinsAmount();

            // Without a notification, the inflated layout is returned with no text set and no
            // click listeners.
            if(notification != null){

                final User user = notification.getUser();
                String title = "";

                // Both coins_earned names get the earn title and payout_fulfilled gets the payout
                // title; any other name keeps an empty title and later uses the earn wording when
                // sharing.
                switch (notification.getName()){

                    case "coins_earned.completion":
                    case "coins_earned.commission":
                        payout = false;
                        title = String.format(getResources().getString(StringResourceIds.earn_activity_share_dialog_title), AppUtils2.getCoinsText(notification), coinsAmount);
                        break;

                    case "payout_fulfilled":
                        payout = true;
                        title = String.format(getResources().getString(StringResourceIds.payout_activity_share_dialog_title), CurrencyFormatter.format(notification), coinsAmount);
                        break;

                    default:
                        payout = false;
                        break;
                }

                titleTextView.setText(title);
                // For example, a stored amount of 50 shows "+50".
                coinsTextView.setText("+" + coinsAmount);

                cancelButton = (Button) view.findViewById(ViewIds.buttonCancel);


                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareDialogHelper.ShareDialogFragment.this.dismissAllowingStateLoss();
                    }
                });


                twitterShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Setting twitterSharing and clearing facebookSharing routes the reply to
                        // twitterHelper and keeps the shared callback from logging the Facebook
                        // event.
                        setTwitterSharing(true);
                        setFacebookSharing(false);
                        // The referral bonus and the user's referral code are formatted into the
                        // message, then the configured suffix is appended after a space.
                        int amount = AppConfig2.referralBonusCoins;


                        String message = "";

                        if(isPayout()){
                            message = String.format(getResources().getString(StringResourceIds.twitter_share_payout_activity_message), CurrencyFormatter.format(notification), user.getReferral_code(), amount) + " " + AppConfig2.payoutShareSuffix;

                        }else {
                            message = String.format(getResources().getString(StringResourceIds.twitter_share_earn_activity_message), AppUtils2.getCoinsText(notification), user.getReferral_code(), amount) + " " + AppConfig2.earnShareSuffix;
                        }

                        // Skipped when no manager was created; the flags stay set either way.
                        if (twitterHelper != null) {
                            twitterHelper.share(message, "activity_share", callback);
                        }
                    }
                });

                facebookShareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Mirrors the Twitter button, so onActivityResult routes to facebookHelper
                        // and a success logs the analytics event.
                        setFacebookSharing(true);
                        setTwitterSharing(false);

                        String contentTitle = "";
                        String campaign = "";

                        if(isPayout()){
                            contentTitle = String.format(getResources().getString(StringResourceIds.facebook_share_payout_activity_title), user.getFirst_name(), CurrencyFormatter.format(notification));
                            campaign = "payout";
                        }else {
                            contentTitle = String.format(getResources().getString(StringResourceIds.facebook_share_earn_activity_title), user.getFirst_name(), AppUtils2.getCoinsText(notification));
                            campaign = "earn";
                        }

                        // The title and UTM tracking values travel in one Bundle; the campaign is
                        // payout or earn, matching isPayout() at click time.
                        Bundle tracking = new Bundle();
                        tracking.putString("title", contentTitle);
                        tracking.putString("utm_source", "facebook_share");
                        tracking.putString("utm_medium", "activity");
                        tracking.putString("utm_campaign", campaign);

                        if (facebookHelper != null) {
                            facebookHelper.share(tracking,callback);

                        }
                    }
                });

            }

            return view;
        }

    }

    public static void show(Activity fromActivity, CustomNotification customNotification) {

        // While the previous dialog is showing, a second notification is dropped rather than
        // queued.
        if (dialogFragment != null && dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing())
            return;

        // A null or finishing activity is ignored, leaving the earlier static activity and
        // managers in place.
        if (fromActivity != null && !fromActivity.isFinishing()) {

            activity = fromActivity;
            // New managers replace those from any previous call, so results reach only the ones
            // bound to this activity.
            facebookHelper = new FacebookManager(activity);
            twitterHelper = new TwitterManager(activity);

            FragmentManager fragmentManager = AppUtils2.getFragmentManager(activity);

            // Without a FragmentManager nothing is shown, but the activity and managers have
            // already been replaced.
            if(fragmentManager != null){
                dialogFragment = ShareDialogHelper.ShareDialogFragment.newInstance(customNotification);
                dialogFragment.setCancelable(false);
                dialogFragment.show(fragmentManager, "tag");
            }

        }
    }

    public static Activity getActivity() {
        return activity;
    }

    /**
     * Host entry for activity results; forwards them to the last created fragment, which stays
     * referenced after it is dismissed.
     */
    public static void handleActivityResult(int requestCode, int resultCode , Intent data) {
        Logger2.log(TAG, "onActivityResult " + requestCode);
        if(dialogFragment != null) {
            dialogFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
    public static String getTag() {
        return TAG;
    }
}
