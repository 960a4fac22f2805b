package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrolor.rewardscore.models.NativeOffer;

/**
 * The native offer detail dialog (details, rating, report, earn coins) without offer support.
 */
public class NativeOfferDialog extends OfferDetailFragment3 {

    public static NativeOfferDialog newInstance(NativeOffer offer) {
        NativeOfferDialog dialog = new NativeOfferDialog();
        Bundle args = new Bundle();
        args.putSerializable("offer", offer);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_native_offers_fullscreen, container, false);
        bindViews(root);
        root.findViewById(ViewIds.button_support).setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
