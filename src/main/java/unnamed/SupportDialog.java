package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.melrolor.rewardscore.models.OfferSupport;

/**
 * How to get support for an offer in progress: the wait message while support is not open yet,
 * else the instructions with the way to reach support (an email with its template, or a page).
 */
public class SupportDialog extends DialogFragment {

    public OfferSupport offerSupport;

    public static SupportDialog newInstance(OfferSupport offerSupport) {
        SupportDialog dialog = new SupportDialog();
        Bundle args = new Bundle();
        args.putSerializable("offer_support", offerSupport);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        offerSupport = (OfferSupport) getArguments().getSerializable("offer_support");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (offerSupport.isShouldWait()) {
            return builder.setTitle(StringResourceIds.support_offer_dialog_wait_title)
                    .setMessage(offerSupport.getWaitMessage())
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(offerSupport.getInstructions()))
            message.append(offerSupport.getInstructions());
        if (!TextUtils.isEmpty(offerSupport.getEmail()))
            message.append(message.length() > 0 ? "\n\n" : "").append(offerSupport.getEmail());
        builder.setTitle(StringResourceIds.support_offer_dialog_instructions_title)
                .setMessage(message.toString())
                .setNegativeButton(android.R.string.cancel, null);
        if (!TextUtils.isEmpty(offerSupport.getEmail())) {
            builder.setPositiveButton(R.string.offers_support_email, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + offerSupport.getEmail()));
                    intent.putExtra(Intent.EXTRA_TEXT, offerSupport.getEmailTemplate());
                    open(intent);
                }
            });
        } else if (!TextUtils.isEmpty(offerSupport.getUrl())) {
            builder.setPositiveButton(StringResourceIds.go_to_support, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    open(new Intent(Intent.ACTION_VIEW, Uri.parse(offerSupport.getUrl())));
                }
            });
        }
        return builder.create();
    }

    public final void open(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log("SupportDialog", "No app for " + intent);
        }
    }
}
