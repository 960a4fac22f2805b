package unnamed;

import android.content.Context;

import com.androidnetworking.error.ANError;

import io.adjoe.sdk.SharedPreferencesProvider;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the adjoe SDK backend callback: AdjoeApiClient hands it the body as a JSON object,
 * a JSON array or text, or the error. A 403 marks the user blocked and is thrown on as
 * AdjoeApiException.
 */
public class ResponseCallback {
    public final Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    public void onError(ANError error) {
        if (error.getErrorCode() == 403) {
            SharedPreferencesProvider.a().a(AdjoeUtils.SdkConfig.USER_BLOCKED, true).a(context);
            throw new AdjoeApiException(403, "user blocked", error);
        }
    }

    public void onJsonObjectResponse(JSONObject response) {
    }

    public void onJsonArrayResponse(JSONArray response) {
    }

    public void onStringResponse(String response) {
    }
}
