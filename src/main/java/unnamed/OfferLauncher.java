/*
 * Opens NativeOffersActivity with the offer passed under the extra key offer_option_key. A null
 * activity does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrolor.rewardscore.activity.nativeOffersActivity.NativeOffersActivity;
import com.melrolor.rewardscore.models.OfferOption;

public class OfferLauncher {

    public static void launchOffer(Activity activity, OfferOption offerOption) {
        if (activity != null) {
            Intent intent = new Intent(activity, NativeOffersActivity.class);
            intent.putExtra("offer_option_key", offerOption);
            activity.startActivity(intent);
        }
    }

}
