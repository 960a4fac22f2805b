package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * The "rate the app" task: opens the app's store page and counts the visit.
 */
public class OfferTracker {

    public static final String TAG = "OfferTracker";

    public Activity activity;
    public int storeVisits = 0;

    public OfferTracker(Activity activity) {
        this.activity = activity;
    }

    public void track() {
        storeVisits++;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.log(TAG, "No store app: " + e.getMessage());
        }
    }
}
