/*
 * Handles responses to a campaign distribution request. When the request fails with status 202, it
 * waits 500 ms and sends the request again with a new callback whose retry count is one higher,
 * until the count reaches maxRetries. When a response arrives, it reads the "Campaigns" array,
 * stores the entries through AdjoeUtils, and passes the count to SharedPreferencesProvider.a.
 */
package unnamed;

import android.content.Context;

import com.androidnetworking.error.ANError;

import io.adjoe.sdk.SharedPreferencesProvider;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CampaignRetryCallback extends ResponseCallback {

    public final Context appContext;
    public final int retryCount;
    public final int maxRetries;
    public final boolean forceRefresh;

    public CampaignRetryCallback(Context context, Context appContext, int retryCount, int maxRetries, boolean forceRefresh) {
        super(context);
        this.appContext = appContext;
        this.retryCount = retryCount;
        this.maxRetries = maxRetries;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onError(ANError error) {
        // super.onError reports failures by throwing AdjoeApiException. A 202 is caught here so
        // the retry below can run, and every other status is rethrown before any retry.
        try {
            super.onError(error);
        } catch (AdjoeApiException exception) {
            if (exception.getStatusCode() == 202) {
                // retried below
            } else {
                throw exception;
            }
        }

        try {
            // Example: with maxRetries 3 and a first callback built with retryCount 0, callbacks
            // at counts 0, 1 and 2 each send one more request. That makes three retries in all,
            // and the callback at count 3 stops.
            if (error.getErrorCode() == 202 && retryCount < maxRetries) {
                String message = "Got " + 202 + ", retry no. " + retryCount + ", retry again after " + 500 + "ms";
                try {
                    // The sleep blocks the thread that delivered the error, and an interruption
                    // just ends the wait early.
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                }

                Context context = appContext;
                boolean force = forceRefresh;

                // The new callback uses appContext for both of its context arguments and keeps the
                // same maxRetries and forceRefresh values.
                AdjoeApiClient.getInstance(context).fetchCampaignDistribution(context, null, null, true, force,
                        new CampaignRetryCallback(context, context, retryCount + 1, maxRetries, force));
            }
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onJsonObjectResponse(JSONObject response) {
        JSONArray apps = null;
        try {
            // A response without a "Campaigns" array leaves apps null and takes the else branch,
            // so nothing is stored.
            apps = response.getJSONArray("Campaigns");
        } catch (JSONException e) {
        }

        if (apps != null) {
            try {
                // Any exception while storing or saving the count is ignored, and the callback
                // returns normally.
                AdjoeUtils.insertOrUpdatePartnerApps(appContext, apps);
                String message = apps.length() + " partner apps inserted or updated";
                final SharedPreferencesProvider.a editor = SharedPreferencesProvider.a();
                editor.a("", apps.length());

                editor.a(appContext);
            } catch (Exception e) {
                // ignore
            }
        } else {
            String message = "Error getting campaigns " + response;
        }

    }
}
