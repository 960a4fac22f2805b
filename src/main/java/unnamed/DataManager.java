package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.melrolor.rewardscore.MyApp;

/**
 * The app's analytics: screens, events, user properties and campaigns. No analytics service is
 * reached here; each hit goes to the log.
 */
public class DataManager {

    public static final String TAG = "DataManager";

    public DataManager(MyApp app) {
    }

    private void hit(String hit) {
        Logger2.log(TAG, hit);
    }

    public void identify(int userId) {
        hit("identify " + userId);
    }

    public void trackScreen(String screen) {
        hit("screen " + screen);
    }

    public void track(String event) {
        hit("event " + event);
    }

    public void trackEvent(String category, String action, String label) {
        hit("event " + category + "/" + action + "/" + label);
    }

    public void trackEvent(String category, String action, String label, long value) {
        hit("event " + category + "/" + action + "/" + label + "=" + value);
    }

    public void setUserProperty(String name, String value) {
        hit("property " + name + "=" + value);
    }

    /** Reads the campaign (utm_*) parameters of a launch intent's link. */
    public void trackIntent(String screen, Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data != null && data.isHierarchical() && data.getQueryParameter("utm_source") != null) {
            hit("campaign " + screen + " " + data.getQueryParameter("utm_source") + "/"
                    + data.getQueryParameter("utm_medium") + "/" + data.getQueryParameter("utm_campaign"));
        }
    }

    /** An install referrer, as a Play Store link with a referrer parameter. */
    public void sendReferrer(String playStoreUri) {
        String referrer = Uri.parse(playStoreUri).getQueryParameter("referrer");
        hit("referrer " + referrer);
    }
}
