package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's Twitter profile so the user can follow it: in the Twitter app when it is
 * installed, else in the browser.
 */
public class TwitterFollowHelper {

    public final Activity activity;

    public TwitterFollowHelper(Activity activity) {
        this.activity = activity;
    }

    public void openProfile() {
        String screenName = activity.getString(StringResourceIds.app_twitter_id);
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + screenName));
        app.setPackage("com.twitter.android");
        try {
            activity.startActivity(app);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + screenName)));
        }
    }
}
