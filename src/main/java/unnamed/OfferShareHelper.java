/*
 * Shares through FacebookManager when AppUtils2 reports that the offer can be completed, and
 * otherwise shows a task dialog for it. The share carries utm source and medium parameters. A
 * successful share logs analytics event 28 against the activity, and a cancel does nothing.
 * Activity results are handed on to the manager.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melrolor.rewardscore.models.OfferOption;

public class OfferShareHelper {
    public Activity activity;

    public FacebookManager.ShareListener shareCallback = new FacebookManager.ShareListener() {
        @Override
        public void onSuccess() {
            AnalyticsLogger.logEvent(activity, 28);
        }

        @Override
        public void onCancel() {
        }
    };

    public FacebookManager shareManager;

    public OfferShareHelper(Activity activity) {
        this.activity = activity;
        this.shareManager = new FacebookManager(activity);
    }

    public void share(OfferOption option) {
        if (AppUtils2.canCompleteOffer(option)) {
            if (shareManager != null) {
                Bundle bundle = new Bundle();
                bundle.putString("utm_source", "facebook_share");
                bundle.putString("utm_medium", "offer");
                // Only the utm bundle and the callback reach the manager; the option itself is not
                // passed.
                shareManager.share(bundle, shareCallback);
            }
        } else {
            AppUtils2.showTaskDialog(activity, option);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // shareManager is set in the constructor, so this call only fails if the field is later
        // set to null.
        shareManager.onActivityResult(requestCode, resultCode, data);
    }

}
