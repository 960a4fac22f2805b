package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseHelper {

    public static void fetchInstanceToken() {
        FirebaseInstanceId instanceId = FirebaseInstanceId.p();

        instanceId.f()
            .addOnCompleteListener(new CompletionListener<InstanceIdResult>() {
                @Override
                public void onComplete(PendingTask<InstanceIdResult> task) {
                    String token;
                    if (!task.isSuccessful()) {
                        Logger2.error("FirebaseHelper", "getInstanceId failed", task.getException());
                        return;
                    }

                    token = task.getResult().getToken();

                    Logger2.info("FirebaseHelper", "Current FCM Token : <redacted>");

                    String savedToken = AppPrefs.getFcmToken();

                    if (!token.isEmpty() && !token.equals(savedToken)) {
                        AppPrefs.setFcmToken(token);
                    }
                }
            });
    }

    public static void handleDynamicLink(Activity activity, SuccessListener<DynamicLinkData> onSuccessListener) {
        DynamicLinks dynamicLinks = DynamicLinks.getInstance();
        Intent intent = activity.getIntent();

        PendingTask<DynamicLinkData> dynamicLinkTask = dynamicLinks.getDynamicLink(intent);

        dynamicLinkTask.addOnFailureListener(activity, new FailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger2.warn("FirebaseHelper", "getDynamicLink:onFailure - " + e);
            }
        });

        if (onSuccessListener != null) {
            dynamicLinkTask.addOnSuccessListener(activity, onSuccessListener);
        }
    }
}
