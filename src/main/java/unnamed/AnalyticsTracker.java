package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.melrolor.rewardscore.MyApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Phone verification on a screen: opens the verification dialog and collects the screen's
 * events, which go out to analytics on flush. Verification results travel on EventBus2 as
 * AnalyticsEvent.
 */
public class AnalyticsTracker {

    public static final String TAG = "AnalyticsTracker";

    /** A change of the verification state; its data is keyed by the keys below. */
    public static class AnalyticsEvent {
        public static final int resultKey = 1;
        public static final int verificationStatusKey = 3;

        private final HashMap<Integer, Object> data;

        public AnalyticsEvent() {
            this(new HashMap<Integer, Object>());
        }

        public AnalyticsEvent(HashMap<Integer, Object> data) {
            this.data = data;
        }

        public HashMap<Integer, Object> getData() {
            return data;
        }
    }

    private final Activity activity;
    private final List<String> pending = new ArrayList<>();

    public AnalyticsTracker(Activity activity) {
        this.activity = activity;
    }

    /** Opens the verification dialog for the screen the tag names, unless it is already open. */
    public static void showVerification(Activity activity, String screenTag) {
        if (!(activity instanceof FragmentActivity) || !AppUtils2.isActivityAlive(activity)) {
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(TAG) == null) {
            PhoneVerificationDialogFragment.newInstance(screenTag).show(fragmentManager, TAG);
        }
    }

    /** A push said the phone must be verified: the event is recorded; no dialog opens. */
    public static void onPhoneVerificationRequired(Activity activity) {
        MyApp.getInstance().getDataManager().track("phone_verification_required");
    }

    /** The offers were loaded: subscribers refresh what depends on the verification state. */
    public static void onOffersLoaded() {
        EventBus2.post(new AnalyticsEvent());
    }

    public void trackEvent(String event) {
        pending.add(event);
    }

    public void trackEventWithParams(String event, HashMap<String, Object> params) {
        pending.add(event + " " + params);
    }

    /** The verify-phone task was tapped. */
    public void trackClick() {
        trackEvent("verify_phone_click");
        showVerification(activity, "offers_screen_tag");
    }

    public void flush() {
        for (String event : pending) {
            MyApp.getInstance().getDataManager().track(event);
        }
        pending.clear();
    }
}
