package unnamed;

import android.app.Activity;
import android.util.Base64;

import com.google.android.gms.safetynet.SafetyNet;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/**
 * The device integrity check: a SafetyNet attestation, verified by Google, whose verdicts
 * (basic integrity, CTS profile match) are stored for the backend's fraud checks.
 */
public class SafetyNetLogTags {

    public static final String TAG = "SafetyNet";
    private static final long CHECK_INTERVAL = TimeUnit.DAYS.toMillis(1);

    private final Activity activity;

    public SafetyNetLogTags(Activity activity) {
        this.activity = activity;
    }

    /** Checks the device unless it was checked within the last day. */
    public void start() {
        if (AppUtils2.currentTimeMillis() - AppPrefs.getGoogleSafetyCheckTime() >= CHECK_INTERVAL) {
            load();
        }
    }

    public void load() {
        byte[] nonce = (AppPrefs.getPreAuthKey() + ":" + AppUtils2.currentTimeMillis()).getBytes(StandardCharsets.UTF_8);
        SafetyNet.getClient(activity)
                .attest(nonce, activity.getString(StringResourceIds.safety_net_api_key))
                .addOnSuccessListener(response -> verify(response.getJwsResult()))
                .addOnFailureListener(e -> Logger2.log(TAG, "Attestation failed: " + e.getMessage()));
    }

    private void verify(final String jws) {
        ApiClient.getInstance().verifySafetyNet(activity, jws, new ApiClient.ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (!response.optBoolean("isValidSignature")) {
                    Logger2.log(TAG, "Attestation signature not valid");
                    return;
                }
                try {
                    // The verdicts are in the JWS payload, its middle part.
                    JSONObject payload = new JSONObject(new String(
                            Base64.decode(jws.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
                    AppPrefs.setGoogleSafetyBasicIntegrity(payload.optBoolean("basicIntegrity"));
                    AppPrefs.setGoogleSafetyCtsProfileMatch(payload.optBoolean("ctsProfileMatch"));
                    AppPrefs.setGoogleSafetyCheckTime(AppUtils2.currentTimeMillis());
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }

            @Override
            public void onError(String error) {
                Logger2.log(TAG, "Verification failed: " + error);
            }
        });
    }
}
