package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.melrolor.rewardscore.models.NativeOffer;
import com.melrolor.rewardscore.responsehandler.SuccessResponse;

/**
 * Asks why a native offer is reported and sends the reason (offers/offer/{id}/report). An offer
 * already reported shows that instead.
 */
public class ReportNativeOfferDialogFragment extends DialogFragment {

    public static final String TAG = "ReportNativeOffer";

    /**
     * Labels of ApiUrls.OfferReportReason, in its order.
     */
    public static final int[] REASON_LABELS = {StringResourceIds.report_offer_not_loading,
            StringResourceIds.report_offer_not_paying, StringResourceIds.report_offer_inappropriate_content,
            StringResourceIds.report_offer_violates_tos, StringResourceIds.report_offer_very_difficult,
            StringResourceIds.report_offer_other};

    public NativeOffer offer;

    public static ReportNativeOfferDialogFragment newInstance(NativeOffer offer) {
        ReportNativeOfferDialogFragment fragment = new ReportNativeOfferDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("offer", offer);
        fragment.setArguments(args);
        return fragment;
    }

    public final boolean isAlreadyReported() {
        return offer.getRatingInfo() != null && offer.getRatingInfo().getMyReportReason() != null
                && !offer.getRatingInfo().getMyReportReason().isEmpty();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        offer = (NativeOffer) getArguments().getSerializable("offer");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(StringResourceIds.report_offer_title);
        if (isAlreadyReported()) {
            return builder.setMessage(StringResourceIds.report_offer_already_reported)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
        String[] labels = new String[REASON_LABELS.length];
        for (int i = 0; i < labels.length; i++)
            labels[i] = getString(REASON_LABELS[i]);
        return builder.setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendReport(ApiUrls.OfferReportReason.values()[which].toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public final void sendReport(final String reason) {
        final Context context = getActivity().getApplicationContext();
        ApiClient.getInstance().reportNativeOffer(offer.getId(), reason, new ApiClient.ResponseCallback<SuccessResponse>() {
            @Override
            public void onResponse(SuccessResponse response) {
                if (offer.getRatingInfo() != null)
                    offer.getRatingInfo().myReportReason = reason;
                ToastHelper.show(context, context.getString(StringResourceIds.report_offer_reported));
            }

            @Override
            public void onError(String message) {
                Logger2.log(TAG, "Error: " + message);
                if (message != null && !message.isEmpty())
                    ToastHelper.show(context, message);
            }
        });
    }
}
