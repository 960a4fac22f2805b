package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Reads the target URL of an inbound App Link: the "target_url" of its al_applink_data, else the
 * intent's own link.
 */
public final class AppLinkUrls {

    private AppLinkUrls() {
    }

    public static Uri getTargetUrl(Activity activity, Intent intent) {
        Bundle applinkData = intent.getBundleExtra("al_applink_data");
        if (applinkData != null && applinkData.getString("target_url") != null) {
            return Uri.parse(applinkData.getString("target_url"));
        }
        return intent.getData();
    }
}
