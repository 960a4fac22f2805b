/*
 * Shows at most one non-cancelable error dialog at a time, only from four activity types, and
 * keeps the calling activity in a static field for later callbacks. The fragment reads its Error
 * from the arguments and shows a title and message. It offers confirm, which dismisses, asks the
 * API to update the device and notifies the listener, or quit, which dismisses, quits the app and
 * notifies the listener. The host activity must implement ChangeDeviceListener. A CountdownManager
 * follows the fragment's start and stop.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.MyEarningActivity;
import com.melrolor.rewardscore.activity.ProfileDetailsActivity;
import com.melrolor.rewardscore.models.Error;

public class ErrorDialogs {
    /**
     * Static, so these outlive any one activity; deregisterDevice and its network callback read
     * currentActivity after the dialog is gone.
     */
    public static ErrorDialogFragment currentDialog;
    public static Activity currentActivity;
    
    public static Activity getCurrentActivity() {
        return ErrorDialogs.currentActivity;
    }
    
    public static void showErrorDialog(final Activity activity, final Error error) {
        // A second error that arrives while a dialog is on screen is dropped, not queued.
        if (ErrorDialogs.currentDialog == null || ErrorDialogs.currentDialog.getDialog() == null || !ErrorDialogs.currentDialog.getDialog().isShowing()) {
            // Set before the activity type is checked, so an unsupported activity still replaces
            // the stored one.
            ErrorDialogs.currentActivity = activity;
            FragmentManager supportFragmentManager;
            if (activity instanceof MainActivity) {
                supportFragmentManager = ((MainActivity)activity).getSupportFragmentManager();
            }
            else if (activity instanceof ProfileDetailsActivity) {
                supportFragmentManager = ((ProfileDetailsActivity)activity).getSupportFragmentManager();
            }
            else if (activity instanceof MyEarningActivity) {
                supportFragmentManager = ((MyEarningActivity)activity).getSupportFragmentManager();
            }
            else if (activity instanceof LoginActivity) {
                supportFragmentManager = ((LoginActivity)activity).getSupportFragmentManager();
            }
            else {
                // Any other activity type shows no dialog.
                supportFragmentManager = null;
            }
            if (supportFragmentManager != null) {
                (ErrorDialogs.currentDialog = ErrorDialogFragment.newInstance(error)).setCancelable(false);
                ErrorDialogs.currentDialog.show(supportFragmentManager, "tag");
            }
        }
    }
    
    /**
     * Content comes from the Error in its arguments bundle, so instances must be built through
     * newInstance.
     */
    public static class ErrorDialogFragment extends BaseDialogFragment
    {
        public Button confirmButton;
        public Button quitButton;
        public Button okButton;
        public TextView availableInText;
        public ChangeDeviceListener listener;
        public CountdownManager subscriptions;
        
        public ErrorDialogFragment() {
            this.subscriptions = new CountdownManager();
        }
        public Dialog onCreateDialog(final Bundle bundle) {
            final Dialog onCreateDialog = super.onCreateDialog(bundle);
            onCreateDialog.getWindow().requestFeature(1);
            // Transparent window background, so only the inflated layout's own drawing is visible.
            onCreateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            onCreateDialog.getWindow().setSoftInputMode(10);
            onCreateDialog.setCanceledOnTouchOutside(false);
            onCreateDialog.setCancelable(false);
            return onCreateDialog;
        }
        
        public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
            // Throws ClassCastException if the host activity does not implement
            // ChangeDeviceListener.
            this.listener = (ChangeDeviceListener)this.getActivity();
            return layoutInflater.inflate(R.layout.dialog_change_device, viewGroup);
        }
        
        public void onStart() {
            super.onStart();
            // The countdown runs only while the fragment is started and stops in onStop, so it
            // does not tick in the background.
            if (this.subscriptions != null) {
                this.subscriptions.resumeTimer();
            }
        }
        
        public void onStop() {
            super.onStop();
            if (this.subscriptions != null) {
                this.subscriptions.stopCountdown();
            }
        }
        
        public void onViewCreated(final View view, final Bundle bundle) {
            super.onViewCreated(view, bundle);
            // Null if the fragment was not created through newInstance, and then getMessage below
            // throws.
            final Error error = (Error)this.getArguments().getParcelable("error");
            final TextView textView = view.findViewById(ViewIds.txt_dialog_title);
            final TextView textView2 = view.findViewById(ViewIds.txt_dialog_message);
            this.confirmButton = view.findViewById(ViewIds.buttonConfirm);
            this.quitButton = view.findViewById(ViewIds.buttonQuit);
            this.okButton = view.findViewById(ViewIds.buttonOk);
            this.availableInText = view.findViewById(ViewIds.txt_dialog_message_available_in);
            // The title shows the raw message and the body shows the friendly one.
            textView.setText(error.getMessage());
            textView2.setText(error.getFriendlyMessage());
            // This dialog shows only the confirm and quit pair; the ok button and the available-in
            // text stay hidden.
            this.okButton.setVisibility(View.GONE);
            this.availableInText.setVisibility(View.GONE);
            this.confirmButton.setVisibility(View.VISIBLE);
            this.quitButton.setVisibility(View.VISIBLE);
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    // Allowing state loss keeps a click that lands after the state is saved from
                    // throwing.
                    ErrorDialogFragment.this.dismissAllowingStateLoss();
                    ErrorDialogFragment.this.deregisterDevice();
                    // deregisterDevice only starts a request, so the listener runs before the
                    // server replies.
                    ErrorDialogFragment.this.listener.onConfirmed();
                }
            });
            this.quitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(final View view) {
                    ErrorDialogFragment.this.dismissAllowingStateLoss();
                    // The listener is still notified after the quit call.
                    AppQuitter.quit();
                    ErrorDialogFragment.this.listener.onConfirmed();
                }
            });
        }
        
        public final void deregisterDevice() {
            // With no network it returns quietly, with no retry and no error shown.
            if (!AppUtils2.isNetworkConnected(ErrorDialogs.getCurrentActivity())) {
                return;
            }
            ApiClient.getInstance().updateDevice(ErrorDialogs.getCurrentActivity(), new ApiClient.ResponseCallback<Void>() {
                public void onResponse(final Void result) {
                    // The update handler runs only if an activity is still stored when the reply
                    // arrives.
                    if (ErrorDialogs.getCurrentActivity() != null) {
                        DeviceChangeHandler.handleDeviceUpdated(ErrorDialogs.getCurrentActivity());
                    }
                }
                
                // Failures are ignored, so the user gets no feedback.
                public void onError(final String message) {
                }
            });
        }
        
        /**
         * Packs the Error under the key "error", which onViewCreated reads back.
         */
        public static ErrorDialogFragment newInstance(final Error error) {
            final ErrorDialogFragment errorDialogFragment = new ErrorDialogFragment();
            final Bundle arguments = new Bundle();
            arguments.putParcelable("error", error);
            errorDialogFragment.setArguments(arguments);
            return errorDialogFragment;
        }
    }
    
    public interface ChangeDeviceListener
    {
        void onConfirmed();
    }
}
