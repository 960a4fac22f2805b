package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's Facebook page so the user can like it: in the Facebook app when it is
 * installed, else in the browser.
 */
public class FacebookLikeHelper {

    public final Activity activity;

    public FacebookLikeHelper(Activity activity) {
        this.activity = activity;
    }

    public void openPage() {
        String pageUrl = activity.getString(StringResourceIds.app_facebook_url);
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + pageUrl));
        app.setPackage("com.facebook.katana");
        try {
            activity.startActivity(app);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pageUrl)));
        }
    }
}
