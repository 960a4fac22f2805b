package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Confirms that a payout request was accepted; the reward arrives under My rewards.
 */
public class PayoutSuccessDialog extends DialogFragment {

    public static PayoutSuccessDialog newInstance() {
        return new PayoutSuccessDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setTitle(StringResourceIds.redeem_request_submitted_title)
                .setMessage(StringResourceIds.redeem_request_submitted_msg)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
