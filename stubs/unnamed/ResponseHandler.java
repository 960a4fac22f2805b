package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the adjoe protection response callback: a 2xx answer goes to onSuccess (with the
 * JSON body for a JsonCallback), anything else to onFailure.
 */
public class ResponseHandler implements HttpClient.Callback {
    public final ApiClient2 client;
    public final ApiClient2.ApiCallback callback;

    public ResponseHandler(ApiClient2 client, ApiClient2.ApiCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    /** A response with a status outside 2xx. */
    public static class HttpError extends IOException {
        public final int code;
        public final String body;

        public HttpError(int code, String body) {
            super("HTTP " + code + ": " + body);
            this.code = code;
            this.body = body;
        }
    }

    @Override
    public void onFailure(HttpClient.Call call, IOException e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onResponse(HttpClient.Call call, HttpResponse response) throws IOException {
        String body = response.getBody().string();
        if (callback == null) {
            return;
        }
        if (!response.isSuccessful()) {
            callback.onFailure(new HttpError(response.getCode(), body));
        } else if (callback instanceof ApiClient2.JsonCallback && !body.isEmpty()) {
            try {
                ((ApiClient2.JsonCallback) callback).onSuccess(new JSONObject(body));
            } catch (JSONException e) {
                callback.onFailure(e);
            }
        } else {
            callback.onSuccess();
        }
    }
}
