/*
 * Handles a tap on an offer option by logging it and, when the host supplies a dialog presenter,
 * showing the check-in dialog for that option.
 */
package unnamed;

import com.melrolor.rewardscore.models.OfferOption;

public class OfferOptionPresenter extends BaseTaskHandler {
    public static final String TAG = "";

    public OfferOptionPresenter(TaskHost2 host) {
        super(host);
    }

    @Override
    public void onOfferClicked(OfferOption offerOption) {
        Logger2.log(TAG, "Clicked");
        CheckInDialogPresenter dialog = host.getDialogPresenter();
        if (dialog != null) {
            dialog.showCheckInDialog(offerOption);
        }

    }
}
