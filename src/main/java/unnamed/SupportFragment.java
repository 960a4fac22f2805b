/*
 * Shows an offer's details in a fullscreen dialog with a support button. newInstance stores the
 * offer's progress info and the offer as serializable arguments. onCreateView reads the progress
 * info back and, when the offer is active and not completed, requests support data from ApiClient.
 * The response is stored in offerSupport and then sets the button's look and click handler. A
 * failed request shows the disabled look; in every other case the button is hidden.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrolor.rewardscore.models.NativeOfferInProgress;
import com.melrolor.rewardscore.models.OfferProgressInfo;
import com.melrolor.rewardscore.models.OfferSupport;

public class SupportFragment extends OfferDetailFragment3 {
    public static final String TAG2 = SupportFragment.class.getName();
    public OfferSupport offerSupport;
    public TextView supportButton;
    public OfferProgressInfo progressInfo;

    public static SupportFragment newInstance(NativeOfferInProgress offerInProgress){
        SupportFragment fragment = new SupportFragment();
        Bundle args =new Bundle();
        args.putSerializable("offer_progress_info", offerInProgress.getProgressInfo());
        args.putSerializable("offer", offerInProgress.getOffer());
        fragment.setArguments(args);
        return fragment;
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        // Hides the status bar here; the window's size is set later, in onStart.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the content
        final View root = inflater.inflate(R.layout.dialog_native_offers_fullscreen, container, false);
        bindViews(root);

        supportButton = root.findViewById(ViewIds.button_support);

        progressInfo = (OfferProgressInfo) getArguments().getSerializable("offer_progress_info");

        // progressInfo must be in the arguments, as newInstance puts it there, or getStatus
        // throws. For inactive or completed offers the button is hidden and support data is never
        // requested.
        if(getOffer().isActive() && !progressInfo.getStatus().equals(OfferProgressInfo.Status.completed)){
            loadOfferSupport();
        }else{
            supportButton.setVisibility(View.GONE);
        }

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // set the layout for fullscreen
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public final void updateSupportButton(){

        // Does nothing if the fragment is detached or hidden when the response arrives. The button
        // then keeps its inflated look and gets no click handler.
        if(isAdded() && isVisible()){

            // The click handler is attached in both states, so a button shown as disabled still
            // opens the support dialog.
            if(offerSupport.isShouldWait()){
                showDisabledState();
            }else{
                showEnabledState();
            }

            supportButton.setOnClickListener(v -> openSupportDialog());
        }
    }

    public final void showDisabledState(){
        // Guards the async callbacks, which can arrive after the fragment has lost its context or
        // before the button exists.
        if(getContext() == null || supportButton == null){
            return;
        }
        supportButton.setBackgroundResource(R.drawable.btn_support_disabled);
        supportButton.setTextColor(getContext().getResources().getColor(ColorResIds.light_text_color));
    }

    public final void showEnabledState(){
        if(getContext() == null || supportButton == null){
            return;
        }
        supportButton.setBackgroundResource(R.drawable.native_offer_support_btn);
        supportButton.setTextColor(getContext().getResources().getColor(ColorResIds.colorPurple1));
    }

    public final void loadOfferSupport() {
        // The result arrives through callbacks. The response must be stored in offerSupport before
        // updateSupportButton reads it.
        ApiClient.getInstance().getOfferSupport(getOffer().getId(), new ApiClient.ResponseCallback<OfferSupport>(){
            @Override public void onResponse(OfferSupport response) {
                offerSupport = response;
                onSupportLoaded(SupportFragment.this);
            }

            @Override public void onError(String errorMessage) {
                onSupportLoadFailed(SupportFragment.this);
            }
        });
    }

    public final void openSupportDialog(){
        if(getActivity() != null){
            // Passes the loaded offerSupport. It is always set by then, because only
            // updateSupportButton attaches the listener that calls this, and only after a
            // response.
            SupportDialog.newInstance(offerSupport).show(getActivity().getSupportFragmentManager(), TAG2);
        }
    }

    public static void onSupportLoadFailed(SupportFragment fragment){
        fragment.showDisabledState();
    }

    public static void onSupportLoaded(SupportFragment supportFragment) {
        supportFragment.updateSupportButton();
    }
}
