/*
 * Routes an offer tap either to a Facebook invite or to the task dialog, and forwards activity
 * results to the FacebookManager it creates for the same activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrolor.rewardscore.models.OfferOption;

public class OfferActionHandler {
    public Activity activity;
    public FacebookManager helper;

    public OfferActionHandler(Activity activity) {
        this.activity = activity;

        helper = new FacebookManager(activity);
    }

    /**
     * An available offer starts the Facebook invite and logs event 32 on success. Otherwise the
     * task dialog opens.
     */
    public void handleOffer(OfferOption option) {
        if (AppUtils2.canCompleteOffer(option)) {
            if (helper != null) {
                helper.invite(connectionCallback);
            }
        } else
            AppUtils2.showTaskDialog(activity, option);
    }

    /**
     * Field initializers run before the constructor body, so this listener is set before
     * handleOffer can use it; cancelling does nothing.
     */
    public FacebookManager.InviteListener connectionCallback = new FacebookManager.InviteListener() {
        @Override
        public void onSuccess() {
            AnalyticsLogger.logEvent(activity, 32);
        }

        @Override
        public void onCancel() {

        }
    };
    /**
     * Passes activity results straight to the FacebookManager; the hosting activity has to call
     * it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        helper.onActivityResult(requestCode, resultCode, data);
    }
}
