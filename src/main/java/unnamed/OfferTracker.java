package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * The "rate the app" task: asks for a rating in the rate-us dialog, whose host hands it the
 * controller below; a positive rating (result 24) opens the app's store page.
 */
public class OfferTracker {

    public static final String TAG = "OfferTracker";

    public Activity activity;
    public final RateUsController controller;

    public OfferTracker(Activity activity, AnalyticsTracker analytics) {
        this.activity = activity;
        controller = new RateUsController(analytics, result -> {
            if (result == 24)
                openStore();
        }, null);
    }

    public void track() {
        RateUsConfig config = new RateUsConfig();
        config.message = activity.getString(StringResourceIds.msi_utils_rate_us_body);
        RateUsDialogFragment.newInstance(config, "rate_app").show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
    }

    public void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log(TAG, "No store app: " + e.getMessage());
        }
    }
}
