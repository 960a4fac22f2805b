/*
 * Lets the user send an invite through the system invite flow and records the outcome. shareOffer
 * either sends an invite carrying the user's referral code or shows a task dialog instead.
 * sendInvite checks Google Play services, tracks the click, builds the invite intent with utm
 * parameters and starts it for a result. onInviteResult then reads the sent invitation ids and
 * logs their count with the source kept in the static field by the latest sendInvite.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.models.OfferOption;
import com.melrolor.rewardscore.models.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Class to send invite through available apps on phone.
 */
public class InviteHelper {

    public Activity activity;

    public InviteHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareOffer(OfferOption item) {

        if (AppUtils2.canCompleteOffer(item)) {
            // The message fills the invite_message format with the current user's referral code
            // and the configured invite reward.
            String message = String.format(activity.getString(StringResourceIds.invite_message),
                    User.getInstance().getReferral_code(),
                    AppConfig2.inviteReward);

            //open chooser and send invite
            sendInvite("offer", message);
        } else {
            AppUtils2.showTaskDialog(activity, item);
        }
    }

    /**
     * @param source where the invite was started from, also sent as utm_medium
     * @param message can be customized for each source
     */
    public void sendInvite(String source, String message) {
        int errorCode = PlayServicesChecker.getInstance().getErrorCode(activity);

        if (errorCode == ConnectionResult.SUCCESS) {
            // Stored statically, so with several helpers the last successful call decides which
            // source onInviteResult logs.
            InviteHelper.source = source;

            //track invites click
            trackInviteClick(source);

            Map<String, String> defaultParams = new HashMap<>();
            defaultParams.put("utm_source", "firebase_invite");
            defaultParams.put("utm_medium", source);

            // The utm values go both into the link query and into the parameter map, with source
            // as utm_medium in each.
            String url = AppConfig2.inviteUrl + "?utm_source=firebase_invite&utm_medium=" + source;
            String imageUrl = AppConfig2.baseUrl + "assets/images/promo_1_1024x500.jpg";
            try {
                InviteLinkBuilder.Builder builder =
                        new InviteLinkBuilder.Builder(activity.getString(StringResourceIds.invitation_title));

                builder.setMessage(message);
                builder.setParameters(defaultParams);
                builder.setLink(Uri.parse(url));
                builder.setImageUrl(Uri.parse(imageUrl));
                builder.setCallToAction(activity.getString(StringResourceIds.invitation_cta));

                Intent intent = builder.build();
                // 23456 is the request code onInviteResult matches; results with any other code
                // are ignored there.
                activity.startActivityForResult(intent, 23456);
            } catch (ActivityNotFoundException e) {
                ErrorLogger.logError(e);
            }
        } else {
            // Any non-success code from Play services shows its error dialog instead, with request
            // code 1000, and nothing is tracked.
            PlayServicesChecker.getInstance().getErrorDialog(activity, errorCode, 1000).show();
        }
    }

    public final void trackInviteClick(String source) {
        // Only "invite_screen" sends a tracking event; "offer" and every other source record
        // nothing.
        switch (source) {
            case "offer":
                break;
            case "invite_screen":
                MyApp.getInstance().getDataManager().trackEvent("Invites", "Click", "Invite");
                break;
            default:
                break;
        }
    }

    //keep track of source for share tracking
    public static String source = "";
    public void onInviteResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 23456) {
            if (resultCode == Activity.RESULT_OK) {
                String[] ids = InviteLinkBuilder.getInvitationIds(resultCode, data);
                if (ids.length > 0) {
                    AnalyticsLogger.logInviteSent(activity, 31,
                            ids.length, source);
                }
            } else {
                // Any result other than RESULT_OK, RESULT_CANCELED included, shows the send-failed
                // toast.
                ToastHelper.show(activity, activity.getString(StringResourceIds.send_failed));
            }
        }
    }
}
