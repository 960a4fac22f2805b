package unnamed;

import android.content.Context;

import io.adjoe.protection.AdjoeProtectionException;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the adjoe protection sender of a device check for one placement. */
public class RequestSender {
    public final ApiClient2 client;
    public final VerificationRequest request;
    public final AdjoeProtection.InitCallback callback;

    RequestSender(ApiClient2 client, VerificationRequest request, AdjoeProtection.InitCallback callback) {
        this.client = client;
        this.request = request;
        this.callback = callback;
    }

    public static RequestSender create(ApiClient2 client, VerificationRequest request, AdjoeProtection.InitCallback callback) {
        return new RequestSender(client, request, callback);
    }

    public void send(Context context, String placementId) {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", request.uuid);
            json.put("appId", request.appId);
            json.put("advertisingId", request.advertisingId);
            json.put("deviceId", request.deviceId);
            json.put("placementId", placementId);
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError(new AdjoeProtectionException("device check error", e));
            }
            return;
        }
        client.runSafetyNet(json.toString(), new ApiClient2.ApiCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Exception exception) {
                if (callback != null) {
                    callback.onError(new AdjoeProtectionException("device check error", exception));
                }
            }
        });
    }
}
