/*
 * Shows the daily check-in dialog for an offer and carries out the check-in itself. The
 * presenter's constructor stores the activity in static fields that the nested fragment reads
 * later, so a presenter must exist before the fragment builds its view or handles a click.
 * showCheckInDialog reduces the offer's availability to a flag and a time and passes both through
 * fragment arguments. The fragment shows either an available layout with a check-in button or an
 * unavailable layout with a countdown. Pressing check-in asks the server for offers, then stores
 * the next availability time and sets a repeating daily alarm.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.AvailabilityInfo;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.responsehandler.InhouseOfferResponse;

public class CheckInDialogPresenter {

    /**
     * Static and shared by every presenter and fragment instance, so the most recently constructed
     * presenter decides which activity the dialogs, toasts and server callbacks use.
     */
    public static Context appContext;
    public static Activity activity;

    public CheckInDialogPresenter(Activity activity) {
        CheckInDialogPresenter.activity = activity;
        appContext = activity;

    }


    public void showCheckInDialog(OfferOption checkInOffer) {
        // The cast requires the stored activity to be a MainActivity; the dialog is shown through
        // its support fragment manager.
        FragmentManager fragmentManager = ((MainActivity) activity).getSupportFragmentManager();
        AvailabilityInfo availabilityInfo = checkInOffer.getAvailabilityInfo();
        BaseDialogFragment newFragment = null;
        // Check-in is offered only when the offer is both available and completable; either flag
        // being false shows the countdown layout instead.
        if (availabilityInfo.isCanComplete() && availabilityInfo.isAvailable()) {

            Logger2.log(CheckInDialogFragment.getLogTag(), "Offer Available");
            newFragment = CheckInDialogFragment.newInstance(true, availabilityInfo.getAvailableAt());
        } else {
            newFragment = CheckInDialogFragment.newInstance(false, availabilityInfo.getAvailableAt());
        }
        // Each call creates a new fragment under the daily check-in tag, passing the availability
        // time in both cases so the unavailable layout can count down to it.
        newFragment.show(fragmentManager, FragmentTags.Dialogs.DAILY_CHECK_IN);
    }

    /**
     * Dialog fragment that reads its state only from its arguments and handles both buttons itself
     * as their click listener.
     */
    public static class CheckInDialogFragment extends BaseDialogFragment implements View.OnClickListener {
        public TextView availableInText;
        public static final String tag = CheckInDialogFragment.class.getSimpleName();
        public CountdownManager countdown = new CountdownManager();
        public LinearLayout unavailableContent;
        public LinearLayout availableContent;
        public Button checkInButton;
        public Button closeButton;


        /**
         * The argument keys written here must match the ones onCreateView reads, or the fragment
         * falls back to false and 0.
         */
        public static CheckInDialogFragment newInstance(boolean isCheckInAvailable, long availableAt) {


            CheckInDialogFragment fragment = new CheckInDialogFragment();
            Bundle args = new Bundle();
            args.putBoolean("isCheckInAvailable", isCheckInAvailable);
            args.putLong("available_at", availableAt);
            fragment.setArguments(args);
            return fragment;
        }

        public static String getLogTag() {
            return tag;
        }

        @Override
        public void onClick(View view) {

            int id = view.getId();
            // Close only dismisses, while check-in dismisses first and then contacts the server,
            // so the dialog is already gone when the response arrives.
            if (id == ViewIds.buttonClose)
                dismissAllowingStateLoss();

            else if (id == ViewIds.buttonCheckIn) {
                Logger2.log(tag, "CheckIn Clicked");
                dismissAllowingStateLoss();
                // The response is applied only if the stored activity is still a MainActivity,
                // because selectOffer exists only there.
                ApiClient.getInstance().getInhouseOffers(activity, 1,
                        new ApiClient.ResponseCallback<InhouseOfferResponse>() {

                            @Override
                            public void onResponse(InhouseOfferResponse response) {
                                if (activity instanceof MainActivity) {
                                    User.updateUserInstance(response.getUser());
                                    ((MainActivity) activity).selectOffer(response.getOfferOption());
                                    // The server time is multiplied by 1000, treating it as
                                    // seconds and giving milliseconds: 1,700,000,000 becomes
                                    // 1,700,000,000,000.
                                    long availAbleTime = ((long) response.getOfferOption().getAvailabilityInfo().getAvailableAt()) * 1000L;
                                    // 86400000 ms is 24 hours, so the notification repeats daily
                                    // from the new availability time.
                                    NotificationAlarms.scheduleRepeating(activity, availAbleTime, 86400000L, "everyday_notification", 103);
                                    // The stored time, the server flag and a zero attempt count
                                    // are written together, so the next check-in starts from the
                                    // server's schedule.
                                    AppPrefs.setDailyCheckInAvailableTime(availAbleTime);
                                    AppPrefs.setDailyCheckInSetByServer(true);
                                    AppPrefs.setDailyCheckInAttempts(0);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                // An empty error message produces no toast.
                                if (!message.isEmpty()) {
                                    ToastHelper.showMessage(activity, message);
                                }

                            }
                        });

            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // The title feature has to be requested before the dialog's content is set, which is
            // why it happens here rather than in onCreateView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_daily_check_in, container);

            availableContent = view.findViewById(ViewIds.offer_available_content);
            unavailableContent = view.findViewById(ViewIds.offer_unavailable_content);


            checkInButton = view.findViewById(ViewIds.buttonCheckIn);
            closeButton = view.findViewById(ViewIds.buttonClose);
            availableInText = view.findViewById(ViewIds.textViewAvailableInTime);
            // Fills the countdown text with its base string before any countdown starts, so the
            // field is never blank.
            availableInText.setText(appContext.getString(StringResourceIds.available_in));

            checkInButton.setOnClickListener(this);
            closeButton.setOnClickListener(this);
            boolean isCheckInAvailable = getArguments().getBoolean("isCheckInAvailable");
            long availableAt = getArguments().getLong("available_at");
            Logger2.log(tag, "Daily check in available at : " + AppUtils2.formatCountdown(availableAt));
            // Only the unavailable state starts a countdown, which writes the remaining time into
            // the same text view.
            if (isCheckInAvailable) {

                showAvailableState();
            } else {
                showUnavailableState();
                countdown.startCountdown(availableAt, availableInText, StringResourceIds.available_in, null);
            }


            return view;
        }


        @Override
        public void onStart() {
            // Resumes the countdown when the dialog becomes visible and stops it in onStop, so the
            // timer does not keep ticking while hidden.
            super.onStart();
            if (countdown != null)
                countdown.resumeTimer();
        }


        @Override
        public void onStop() {
            super.onStop();
            if (countdown != null)
                countdown.stopCountdown();
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

        }

        /**
         * The two state methods are exact opposites, so at any time exactly one content block and
         * one button are visible.
         */
        public void showUnavailableState() {
            availableContent.setVisibility(View.GONE);
            unavailableContent.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            checkInButton.setVisibility(View.GONE);
        }

        public void showAvailableState() {
            availableContent.setVisibility(View.VISIBLE);
            unavailableContent.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
            checkInButton.setVisibility(View.VISIBLE);
        }

    }

}
