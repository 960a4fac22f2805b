package unnamed;

import android.content.Context;

/**
 * Logs the app's sharing and invite events: 29 a plain share, 30 an earning or payout shared
 * (with the network as source), 31 invitations sent (with their count and the screen they came
 * from).
 */
public class AnalyticsLogger {

    public static final String TAG = "AnalyticsLogger";
    public static final int EVENT_SHARE = 29;
    public static final int EVENT_ACTIVITY_SHARE = 30;
    public static final int EVENT_INVITE_SENT = 31;

    public static String eventName(int eventCode) {
        switch (eventCode) {
            case EVENT_SHARE:
                return "share";
            case EVENT_ACTIVITY_SHARE:
                return "activity_share";
            case EVENT_INVITE_SENT:
                return "invite_sent";
            default:
                return "event_" + eventCode;
        }
    }

    public static void logEvent(Context context, int eventCode) {
        Logger2.info(TAG, eventName(eventCode));
    }

    public static void logEventWithSource(Context context, int eventCode, String source) {
        Logger2.info(TAG, eventName(eventCode) + " source=" + source);
    }

    public static void logEvent(Context context, int eventCode, String source) {
        logEventWithSource(context, eventCode, source);
    }

    public static void logInviteSent(Context context, int eventCode, int count, String source) {
        Logger2.info(TAG, eventName(eventCode) + " count=" + count + " source=" + source);
    }
}
