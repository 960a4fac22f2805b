/*
 * Wraps two asynchronous Firebase calls. fetchInstanceToken asks for the instance ID and, on
 * success, saves the token to AppPrefs only when it is non-empty and differs from the saved one; a
 * failure is only logged. handleDynamicLink reads a pending dynamic link from the activity's
 * launch intent, logs any failure and passes a result to the caller's listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class FirebaseHelper {

    public static void fetchInstanceToken() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();

        instanceId.getInstanceId()
            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    String token;
                    // A failed task has no result, so returning here avoids getResult, which
                    // throws for a failed task.
                    if (!task.isSuccessful()) {
                        Logger2.error("FirebaseHelper", "getInstanceId failed", task.getException());
                        return;
                    }

                    token = task.getResult().getToken();

                    Logger2.info("FirebaseHelper", "Current FCM Token : <redacted>");

                    String savedToken = AppPrefs.getFcmToken();

                    // An empty token leaves the saved one in place, and an unchanged token skips
                    // the write.
                    if (!token.isEmpty() && !token.equals(savedToken)) {
                        AppPrefs.setFcmToken(token);
                    }
                }
            });
    }

    public static void handleDynamicLink(Activity activity, OnSuccessListener<PendingDynamicLinkData> onSuccessListener) {
        FirebaseDynamicLinks dynamicLinks = FirebaseDynamicLinks.getInstance();
        Intent intent = activity.getIntent();

        Task<PendingDynamicLinkData> dynamicLinkTask = dynamicLinks.getDynamicLink(intent);

        // Listeners bound to the activity are removed when it stops, so callbacks do not reach a
        // stopped activity.
        dynamicLinkTask.addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger2.warn("FirebaseHelper", "getDynamicLink:onFailure - " + e);
            }
        });

        // With a null listener the link is fetched only so failures get logged.
        if (onSuccessListener != null) {
            dynamicLinkTask.addOnSuccessListener(activity, onSuccessListener);
        }
    }
}
