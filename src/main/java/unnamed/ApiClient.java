/*
 * Wraps the app's HTTP API in one lazily created singleton. Each public method builds a parameter
 * map, URL and tag and hands them to the sendRequest helpers, which all end in
 * sendRequestWithDialog. That method may show a ProgressDialog, then fetches device info
 * asynchronously (breadcrumb posts skip this) before performRequest adds the stored auth token and
 * device to the query or params and queues a Volley GsonRequest under the tag. Successes go to the
 * callback, and failures go through handleError, which parses the server's error object and either
 * routes special codes to ErrorActions or reports a message. The safety-net attestation and the
 * survey-offer calls instead use sendJsonRequest, which posts a plain JSON body; every other call
 * reads the auth token that signIn stores in AppPrefs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.melrolor.rewardscore.models.BreadCrumb;
import com.melrolor.rewardscore.models.CodeVerificationResponse;
import com.melrolor.rewardscore.models.Denomination;
import com.melrolor.rewardscore.models.DeviceInfo;
import com.melrolor.rewardscore.models.NumberVerification;
import com.melrolor.rewardscore.models.OfferSupport;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.nativeads.tapresearch.models.TapOffer;
import com.melrolor.rewardscore.responsehandler.EarningsResponse;
import com.melrolor.rewardscore.responsehandler.FriendsReferralResponse;
import com.melrolor.rewardscore.responsehandler.InhouseOfferResponse;
import com.melrolor.rewardscore.responsehandler.LeaderboardPagingResponse;
import com.melrolor.rewardscore.responsehandler.LeaderboardResponse;
import com.melrolor.rewardscore.responsehandler.NativeOfferInProgressResponse;
import com.melrolor.rewardscore.responsehandler.OffersByCategoryResponse;
import com.melrolor.rewardscore.responsehandler.OffersResponse;
import com.melrolor.rewardscore.responsehandler.PayoutResponse;
import com.melrolor.rewardscore.responsehandler.RateOfferResponse;
import com.melrolor.rewardscore.responsehandler.RedeemResponse;
import com.melrolor.rewardscore.responsehandler.ResendCodeVerificationResponse;
import com.melrolor.rewardscore.responsehandler.SuccessResponse;
import com.melrolor.rewardscore.responsehandler.TopNativeOffersResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Set by the first getInstance call; being public and non-final, it can also be assigned
     * directly.
     */
    public static ApiClient instance;
    /**
     * Captured from AppContextHolder when the singleton is built; the phone-verification methods,
     * which take no Context, pass this one as the request's target context.
     */
    public Context context = AppContextHolder.getContext();

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    // User Methods
    public void fetchUser(Context context, ResponseCallback<User> callback) {
        // A null context gives a null message, so no dialog is shown and sendRequestWithDialog
        // falls back to the application context.
        String message = (context != null) ? context.getString(R.string.loading) : null;
        sendRequestWithMessage(context, Request.Method.GET, ApiUrls.userUrl, "tag_user", message, User.class, new ResponseCallback<User>() {
            @Override
            public void onResponse(User response) {
                // The shared user is refreshed before the caller's callback runs.
                User.updateUserInstance(response);
                callback.onResponse(response);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void updatePaypalEmail(Context context, String email, ResponseCallback<User> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("paypal_email", email);

        // An empty string has the same effect as null here: sendRequestWithDialog shows no dialog
        // for it.
        String loadingMessage = (context != null) ? context.getString(R.string.updating) : "";
        sendRequestWithDialog(context, Request.Method.PUT, ApiUrls.userUrl, "tag_user_update", params, loadingMessage, User.class, callback);
    }

    public void signIn(Context context, String via, String token, ResponseCallback<Void> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("via", via);
        params.put("token", token);

        // context is dereferenced for the dialog text, so unlike fetchUser this call needs a
        // non-null context.
        sendRequestWithDialog(context, Request.Method.POST, ApiUrls.authorizeUrl, "tag_auth", params, context.getString(R.string.auth_dialog_text), JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger2.debug("ApiClient", "Login signInUser---" + response);
                try {
                    // Both fields are read before either is stored, so if one is missing neither
                    // preference is written. A parse failure is reported through onError.
                    String auth_token = response.getString("auth_token");
                    String peanutlabs_user_id = response.getString("peanutlabs_user_id");
                    AppPrefs.setPreAuthKey(auth_token);
                    AppPrefs.setPeanutlabsUserId(peanutlabs_user_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger2.error("ApiClient", e.getMessage());
                    callback.onError(e.getMessage());
                    return;
                }
                // The caller gets null, as the callback is typed Void; the results are the values
                // just written to AppPrefs.
                callback.onResponse(null);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    public void updateDevice(Context context, ResponseCallback<Void> callback) {
        sendRequest(context, Request.Method.PUT, ApiUrls.devicesUrl, "tag_device_update", JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response body is discarded; only success or failure reaches the caller.
                callback.onResponse(null);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Posts the signed attestation to Google's attestation verify endpoint with an API key read
     * from resources; going through sendJsonRequest, it carries no auth token or device. context
     * must be non-null for getString even though sendJsonRequest itself accepts null.
     */
    public void verifySafetyNet(Context context, String signedAttestation, ResponseCallback<JSONObject> callback) {
        String url = "https://www.googleapis.com/androidcheck/v1/attestations/verify?key="
                + context.getString(R.string.safety_net_api_key);

        Map<String, String> params = new HashMap<>();
        params.put("signedAttestation", signedAttestation);

        sendJsonRequest(context, Request.Method.POST, url, "tag_safety_net_verify_data", params, new JsonCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(JSONObject response) {
                callback.onResponse(response);
            }
        });
    }

    /**
     * The TapResearch survey network's offer for the user: like verifySafetyNet, a plain JSON body
     * without the app's auth token or device.
     */
    public void getTapOffer(Context context, String userId, ResponseCallback<TapOffer> callback) {
        Map<String, String> params = new HashMap<>();
        // The API token comes from resources, so context must be non-null.
        params.put("api_token", context.getString(StringResourceIds.tap_research_api_token));
        params.put("user_identifier", userId);

        sendJsonRequest(context, Request.Method.POST, ApiUrls.tapResearchOfferUrl, "tag_tap_research_offer", params, new JsonCallback() {
            @Override
            public void onError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The JSON object is round-tripped through its string form so Gson can map it onto
                // TapOffer.
                callback.onResponse(new Gson().fromJson(response.toString(), TapOffer.class));
            }
        });
    }

    // Phone verification methods
    public void verifyPhoneNumber(String number, String countryCode, String isoCode, ResponseCallback<NumberVerification> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", number);
        params.put("phone_country_code", countryCode);
        params.put("phone_iso_code", isoCode);

        // Uses the context field, and with an empty message no dialog is shown.
        sendRequestWithDialog(context, Request.Method.POST, ApiUrls.verifyUrl, "phone_verification", params, "", NumberVerification.class, callback);
    }

    public void resendCode(int isResend, ResponseCallback<ResendCodeVerificationResponse> callback) {
        Map<String, String> params = new HashMap<>();
        // Sent as its decimal string, e.g. 1 becomes "1".
        params.put("is_resend", String.valueOf(isResend));

        sendRequestWithDialog(context, Request.Method.POST, ApiUrls.sendSmsCodeUrl, "code_resend", params, "", ResendCodeVerificationResponse.class, callback);
    }

    public void updatePhoneVerification(String number, String countryCode, String isoCode, ResponseCallback<CodeVerificationResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", number);
        params.put("phone_country_code", countryCode);
        params.put("phone_iso_code", isoCode);

        sendRequestWithDialog(context, Request.Method.PUT, ApiUrls.phoneNumberUrl, "update_phone_verification", params, "", CodeVerificationResponse.class, callback);
    }

    public void verifySmsCode(String code, ResponseCallback<CodeVerificationResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sms_code", code);

        sendRequestWithDialog(context, Request.Method.POST, ApiUrls.verifySmsCodeUrl, "code_verification", params, "", CodeVerificationResponse.class, callback);
    }


    // Offer methods
    public void getOffers(Context context, boolean showDialog, ResponseCallback<OffersResponse> callback) {
        // When showDialog is false the null message suppresses the dialog; when true, context must
        // be non-null for getString.
        String message = showDialog ? context.getString(R.string.loading) : null;
        sendRequestWithMessage(context, Request.Method.GET, ApiUrls.earnOptionsUrl, "tag_offers", message, OffersResponse.class, callback);
    }

    public void getTopNativeOffers(boolean loadLiveOffers, ResponseCallback<TopNativeOffersResponse> callback) {
        Map<String, String> params = new HashMap<>();
        // The boolean travels as "1" or "0"; for a GET, performRequest puts it into the query
        // string.
        params.put("load_live_offers", loadLiveOffers ? "1" : "0");

        sendRequestWithDialog(null, Request.Method.GET, ApiUrls.topOffersUrl, "tag_top_offers", params, "", TopNativeOffersResponse.class, callback);
    }

    public void getNativeOffersInProgress(String type, Paging paging, ResponseCallback<NativeOfferInProgressResponse> callback) {
        Map<String, String> params = new HashMap<>();
        // offset and count come from the Paging object, and status is the type string as given.
        params.put("offset", String.valueOf(paging.getOffset()));
        params.put("count", String.valueOf(paging.getCount()));
        params.put("status", type);

        sendRequestWithDialog(null, Request.Method.GET, ApiUrls.progressUrl, "tag_native_offers", params, "", NativeOfferInProgressResponse.class, callback);
    }

    public void getOffersByCategory(int categoryId, String sortBy, Paging paging, ResponseCallback<OffersByCategoryResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("sort_by", sortBy);
        params.put("offset", String.valueOf(paging.getOffset()));
        params.put("count", String.valueOf(paging.getCount()));

        // categoryId is appended directly, e.g. 7 gives categoryUrl + "7", and the tag carries the
        // same id so one category's request can be cancelled without the others.
        String url = ApiUrls.categoryUrl + categoryId;
        String tag = "tag_offers_by_category_" + categoryId;

        sendRequestWithDialog(null, Request.Method.GET, url, tag, params, "", OffersByCategoryResponse.class, callback);
    }

    public void getNativeOffers(String type, Paging paging, ResponseCallback<OffersByCategoryResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(paging.getOffset()));
        params.put("count", String.valueOf(paging.getCount()));

        // type is appended to the offerwall URL as given.
        String url = ApiUrls.offerwallUrl + type;
        sendRequestWithDialog(null, Request.Method.GET, url, "tag_native_offers", params, "", OffersByCategoryResponse.class, callback);
    }

    public void getOfferSupport(String offerId, ResponseCallback<OfferSupport> callback) {
        sendRequestWithMessage(null, Request.Method.GET, ApiUrls.supportUrl(offerId), "tag_support_native_offer", "", OfferSupport.class, callback);
    }

    public void reportNativeOffer(String offerId, String reason, ResponseCallback<SuccessResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);

        sendRequestWithDialog(null, Request.Method.POST, ApiUrls.reportUrl(offerId), "tag_report_native_offer", params, "", SuccessResponse.class, callback);
    }

    public void rateOffer(String offerId, String rating, ResponseCallback<RateOfferResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rating", rating);

        sendRequestWithDialog(null, Request.Method.POST, ApiUrls.rateUrl(offerId), "tag_rate_native_offer", params, "", RateOfferResponse.class, callback);
    }

    public void trackOffers(String url, Map<String, String> params) {
        // Fire-and-forget: both callbacks are empty. Being a POST, performRequest adds auth_token
        // (and device, when known) into the caller's own params map.
        sendRequestWithDialog(null, Request.Method.POST, url, "tag_track_offers", params, "", JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override public void onResponse(JSONObject response) {}

            @Override public void onError(String error) {}
        });
    }

    public void trackImpressions(HashSet<String> offerIds) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        JSONArray jsonArray = new JSONArray();
        // Each id becomes {"offer_id": id, "event": "impression"}; the set has no duplicates and
        // HashSet iteration order is unspecified, so array order may vary. An empty set still
        // posts "[]".
        for (String offerId : offerIds) {
            JSONObject object = new JSONObject();
            try {
                object.put("offer_id", offerId);
                object.put("event", "impression");
                jsonArray.put(object);
            } catch (JSONException ignore) {}
        }
        params.put("data", jsonArray.toString());

        // Shares its tag with trackOffers, so cancelling "tag_track_offers" affects both.
        sendRequestWithDialog(null, Request.Method.POST, ApiUrls.trackUrl, "tag_track_offers", params, "", JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void getInhouseOffers(Context context, int offerId, ResponseCallback<InhouseOfferResponse> callback) {
        // A completions value of -1 fails the positive check in completeOffer, so the request goes
        // out with no completions parameter.
        completeOffer(context, offerId, -1, callback);
    }

    public void completeOffer(Context context, int offerId, int completions, ResponseCallback<InhouseOfferResponse> callback) {
        String url = ApiUrls.earnOptionsUrl + "/" + offerId;

        Map<String, String> params = new HashMap<>();
        // Only positive counts are sent; zero or a negative value omits the parameter.
        if (completions > 0) {
            params.put("completions", String.valueOf(completions));
        }

        sendRequestWithDialog(context, Request.Method.POST, url, "tag_offers_complete", params, "", InhouseOfferResponse.class, callback);
    }

    public void submitReferralCode(Context context, String referralCode, ResponseCallback<InhouseOfferResponse> callback) {
        // Uses the same URL shape and response type as completeOffer, with a fixed offer id and
        // the referral code as its only parameter.
        String url = ApiUrls.earnOptionsUrl + "/3";

        Map<String, String> params = new HashMap<>();
        params.put("referral_code", referralCode);

        sendRequestWithDialog(context, Request.Method.POST, url, "tag_submit_referral_code", params, "", InhouseOfferResponse.class, callback);
    }


    // Referrals methods
    public void getFriendsReferrals(Context context, int offset, int count, ResponseCallback<FriendsReferralResponse> callback) {
        // Tagged "tag_referral", the same tag getEarnings uses, so a cancelAll on it would stop
        // both.
        sendRequestWithParams(context, Request.Method.GET, ApiUrls.referralsUrl, "tag_referral", buildPagingParams(offset, count), FriendsReferralResponse.class, callback);
    }


    // Redeem methods
    public void getRedeemOptions(Context context, ResponseCallback<RedeemResponse> callback) {
        sendRequestWithMessage(context, Request.Method.GET, ApiUrls.payoutOptionsAltUrl, "tag_payout_options_all", "", RedeemResponse.class, callback);
    }

    public void requestRedeem(Context context, Denomination denomination, String email, String extraInput1, String extraInput2, ResponseCallback<JSONObject> callback) {
        // Both ids come from the denomination, e.g. payout option 4 and denomination 9 give
        // payoutOptionsUrl + "/4/denomination/9".
        String url = ApiUrls.payoutOptionsUrl + "/" + denomination.getPayout_option_id() + "/denomination/" + denomination.getId();

        Map<String, String> params = new HashMap<>();
        params.put("email_input", email);
        params.put("extra_input_1", extraInput1);
        params.put("extra_input_2", extraInput2);

        // getString needs a non-null context here.
        sendRequestWithDialog(context, Request.Method.POST, url, "tag_redeem_request", params, context.getString(R.string.loading), JSONObject.class, callback);
    }


    // Earnings methods
    public void getEarnings(Context context, int offset, int count, ResponseCallback<EarningsResponse> callback) {
        // Reuses the "tag_referral" tag from getFriendsReferrals.
        sendRequestWithParams(context, Request.Method.GET, ApiUrls.earnDataUrl, "tag_referral", buildPagingParams(offset, count), EarningsResponse.class, callback);
    }

    public void sendBreadCrumbs(ArrayList<BreadCrumb> breadCrumbs, final ResponseCallback<JSONObject> callback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        // Gson serializes the list as a JSON array string, sent as a single "breadcrumbs"
        // parameter.
        params.put("breadcrumbs", gson.toJson(breadCrumbs, ArrayList.class));

        // Because the URL equals breadcrumbUrl, sendRequestWithDialog skips the device lookup and
        // posts with an empty device.
        sendRequestWithDialog(null, Request.Method.POST, ApiUrls.breadcrumbUrl, "tag_breadcrumb", params, "", JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onResponse(response);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * A fraud-detection check ("fg", "bgs" or "bgl") goes to the server as a breadcrumb of that
     * type, stamped now.
     */
    public void sendFraudCheck(String type, ResponseCallback<JSONObject> callback) {
        ArrayList<BreadCrumb> breadCrumbs = new ArrayList<>();
        // The timestamp is in whole seconds: integer division truncates, e.g. 12,345,678 ms
        // becomes 12,345.
        breadCrumbs.add(new BreadCrumb(System.currentTimeMillis() / 1000, type));
        sendBreadCrumbs(breadCrumbs, callback);
    }


    // Redemption methods
    public void getPayouts(Context context, int offset, int count, ResponseCallback<PayoutResponse> callback) {
        sendRequestWithParams(context, Request.Method.GET, ApiUrls.payoutDataUrl, "payout", buildPagingParams(offset, count), PayoutResponse.class, callback);
    }

    public void getPeanutLabsUserId(ResponseCallback<String> callback) {
        // With a null context no dialog can appear and the request is queued on the application
        // context.
        sendRequest(null, Request.Method.GET, ApiUrls.requestPeanutlabsUserIdUrl, "peanut_labs_user_id", JSONObject.class, new ResponseCallback<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A reply without peanutlabs_user_id prints the stack trace and calls onError.
                try {
                    String peanutlabs_user_id = response.getString("peanutlabs_user_id");
                    callback.onResponse(peanutlabs_user_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }


    // Leaderboard methods
    public void getLeaderboard(String countryIso, ResponseCallback<LeaderboardResponse> callback) {
        String url;
        String tag;
        // A null or empty country selects the global board and the "leaderboard" tag, the one tag
        // handleError exempts from its status-300 handling.
        if (TextUtils.isEmpty(countryIso)) {
            url = ApiUrls.leaderboardUrl;
            tag = "leaderboard";
        } else {
            url = ApiUrls.leaderboardUrl + "/" + countryIso;
            tag = "leaderboard_by_country";
        }

        sendRequest(null, Request.Method.GET, url, tag, LeaderboardResponse.class, callback);
    }

    public void getLeaderboardPaging(int offset, int count, String page, String countryIso, ResponseCallback<LeaderboardPagingResponse> callback) {
        // page and countryIso are concatenated as given into the path, and the paging values go in
        // the query.
        String url = ApiUrls.leaderboardUrl + "/" + page + "/" + countryIso;
        sendRequestWithParams(null, Request.Method.GET, url, "leaderboard_paging", buildPagingParams(offset, count), LeaderboardPagingResponse.class, callback);
    }
    @Deprecated
    public void fetchPlaceholder(String offerId, ResponseCallback<JSONObject> callback) {
    }

    /**
     * Sends the params as a JSON body, without auth token or device info.
     */
    public final void sendJsonRequest(Context context, int method, String url, String tag, Map<String, String> params, final JsonCallback callback) {
        // A null context is replaced so the queue and the error message still have a context.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        // The params map becomes the JSON body, each value as a JSON string.
        JSONObject body = new JSONObject(params);
        Logger2.debug("ApiClient", "URL: " + url);
        Logger2.debug("ApiClient", "Params: " + params.toString());
        // A final copy is needed because the reassigned context parameter can't be captured by the
        // anonymous listener.
        final Context errorContext = context;
        Request<JSONObject> request = new JsonObjectRequest(method, url, body, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger2.debug("ApiClient", "Response: " + response.toString());
                callback.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String message = ErrorMessages.getMessage(error, errorContext);
                Logger2.debug("ApiClient", "Error: " + message);
                callback.onError(message);
            }
        }) {
            // Replaces Volley's headers with a single Content-Type header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // Volley's DefaultRetryPolicy here means a 20,000 ms timeout, one retry, and a backoff
        // multiplier of 1.0, so the retry gets the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        // Queued under the tag so a later cancelAll with that tag can stop it.
        RequestManager.get(context).add(request, tag);
    }

    /**
     * Generic http network request
     * @param context optional, affects the error message
     * @param method The request method type. One of {@link com.android.volley.Request.Method}.
     * @param url The URL to fetch the request at.
     * @param tag cancel request if need by tag
     * @param clazz the data response will be converted to this class
     * @param callback returns the parsed response
     */
    public final void sendRequest(Context context, int method, String url, String tag, Class<?> clazz, final ResponseCallback callback) {
        // Empty params and an empty message, so no dialog is shown.
        sendRequestWithDialog(context, method, url, tag, new HashMap<String, String>(), "", clazz, callback);
    }

    public final void sendRequestWithParams(Context context, int method, String url, String tag, Map<String, String> params, Class<?> clazz, final ResponseCallback callback) {
        sendRequestWithDialog(context, method, url, tag, params, "", clazz, callback);
    }

    public final void sendRequestWithMessage(Context context, int method, String url, String tag, String message, Class<?> clazz, final ResponseCallback callback) {
        sendRequestWithDialog(context, method, url, tag, new HashMap<String, String>(), message, clazz, callback);
    }

    public final void sendRequestWithDialog(final Context context, final int method, final String url, final String tag, final Map<String, String> params, String loadingMessage, final Class<?> clazz, final ResponseCallback callback) {

        final ProgressDialog progressDialog;
        boolean showDialog = false;
        // The dialog appears only with a non-null context, a non-empty message and a live
        // activity; every other case leaves progressDialog null.
        if (context != null && loadingMessage != null && !loadingMessage.isEmpty() && AppUtils2.isActivityAlive(context)) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(loadingMessage);
            progressDialog.show();
            showDialog = true;
        } else {
            progressDialog = null;
        }

        // Final copies are needed because the device-info callback captures them.
        final boolean finalShowDialog = showDialog;
        // performRequest always receives a context: the caller's, or the application context.
        final Context targetContext = context != null ? context : AppContextHolder.getContext();

        // Compared with equals on the exact URL, so only the breadcrumb endpoint skips the device
        // lookup.
        if (!url.equals(ApiUrls.breadcrumbUrl)) {
            // The request is built and queued only from this callback, after device info is
            // available.
            DeviceInfo.getDeviceInfo(new DeviceInfo.GetDeviceInfoCallback() {
                @Override
                public void onSuccess(String device) {
                    Logger2.debug("ApiClient", "Device info: " + device);
                    forwardRequest(ApiClient.this, method, url, tag, params, device, clazz, progressDialog, finalShowDialog, targetContext, callback);
                }
            });
        } else {
            performRequest(method, url, tag, params, "", clazz, progressDialog, finalShowDialog, targetContext, callback);
        }
    }

    /**
     * Static bridge that the anonymous callback uses to reach the given instance's performRequest.
     */
    public static void forwardRequest(ApiClient instance, int method, String url, String tag, Map<String, String> params, String device, Class<?> clazz, ProgressDialog progressDialog, boolean showDialog, Context targetContext, ResponseCallback callback) {
        instance.performRequest(method, url, tag, params, device, clazz, progressDialog, showDialog, targetContext, callback);
    }

    public final void performRequest(int method, String url, String tag, Map<String, String> params, String device, Class<?> clazz, final ProgressDialog progressDialog, final boolean showDialog, final Context targetContext, final ResponseCallback callback) {
        String input = "";
        // GET sends everything in the query string; other methods put auth_token and device into
        // the params map instead.
        if (method == Request.Method.GET) {
            // The token is added without encoding, while parameter values below are URL-encoded;
            // keys are never encoded.
            input = "auth_token=" + AppPrefs.getPreAuthKey();
            for(Map.Entry<String,String> entry : params.entrySet()){
                // HashMap iteration order is unspecified, so parameter order in the URL can differ
                // between calls.
                input += "&" + entry.getKey() + "=" + encodeParam(entry.getValue());
            }
        } else {
            // This writes into the map the caller passed, so a map the caller reuses keeps these
            // entries.
            params.put("auth_token", AppPrefs.getPreAuthKey());
            if (!device.isEmpty()) {
                params.put("device", device);
            }
            Logger2.debug("ApiClient", "Params: " + new JSONObject(params).toString());
        }

        // The device is also appended to the query for every method, so non-GET requests carry it
        // in both params and URL.
        if (!device.isEmpty()) {
            input += input.isEmpty() ? "device=" + encodeParam(device) : "&device=" + encodeParam(device);
        }

        // For a GET with offset 0 and count 20 and device "d", the URL ends
        // "?auth_token=K&offset=0&count=20&device=d" (parameter order varying); a POST with no
        // device ends in a bare "?".
        url += "?" + input;
        Logger2.debug("ApiClient", "URL: " + url);
        Logger2.debug("ApiClient", "Params: " + params.toString());
        GsonRequest request = new GsonRequest(method, url, params, clazz,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The dialog is dismissed only if one was shown, its activity is still
                        // alive and it is still showing.
                        if (showDialog && AppUtils2.isActivityAlive(targetContext)) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                dismissDialog(progressDialog);
                            }
                        }
                        Logger2.debug("ApiClient", "Response: " + response.toString());
                        callback.onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every Volley error goes through forwardError into handleError, which
                        // also dismisses the dialog.
                        forwardError(ApiClient.this, error, tag, targetContext, callback, showDialog, progressDialog);
                    }
                });

        request.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 1, 1.0f));
        RequestManager.get(targetContext).add(request, tag);
    }

    public static void forwardError(ApiClient instance, VolleyError error, String tag, Context targetContext, ResponseCallback callback, boolean showDialog, ProgressDialog progressDialog) {
        instance.handleError(error, tag, targetContext, callback, showDialog, progressDialog);
    }

    /**
     * onError is reached when there is no response body, when the body fails JSON parsing, or for
     * an unlisted code with a non-empty friendly or plain message. Status 300 and codes 200, 203,
     * 205 and 215 end without any callback.
     */
    public final void handleError(VolleyError error, final String tag, final Context targetContext, final ResponseCallback callback, final boolean showDialog, final ProgressDialog progressDialog) {
        // Without a response or body there is nothing to parse, so the generic message from
        // ErrorMessages is reported.
        NetworkResponse networkResponse = error.networkResponse;
        if (networkResponse != null && networkResponse.data != null) {
            com.melrolor.rewardscore.models.Error parsedError;
            try {
                // Status 300 never reaches the callback: the parsed error goes to
                // handleSpecialCode, and for the "leaderboard" tag the body isn't even read.
                if (networkResponse.statusCode == 300) {
                    if (!tag.equals("leaderboard")) {
                        // new String(byte[]) decodes with the platform default charset.
                        String jsonError = new String(networkResponse.data);
                        JSONObject jo = new JSONObject(jsonError);
                        // The body must look like {"error": {...}}; a missing or non-object
                        // "error" throws JSONException and lands in the catch.
                        JSONObject errorObject = jo.getJSONObject("error");

                        Gson gson = new Gson();
                        parsedError = gson.fromJson(errorObject.toString(), com.melrolor.rewardscore.models.Error.class);
                        ErrorActions.handleSpecialCode(AppContextHolder.getContext(), parsedError);
                        Logger2.debug("ApiClient", parsedError.toString());
                    }
                } else {
                    String jsonError = new String(networkResponse.data);
                    JSONObject jo = new JSONObject(jsonError);
                    JSONObject errorObject = jo.getJSONObject("error");

                    Gson gson = new Gson();
                    parsedError = gson.fromJson(errorObject.toString(), com.melrolor.rewardscore.models.Error.class);

                    int code = parsedError.getCode();
                    // Codes 200, 203 and 205 are treated as informational and passed to
                    // handleInfoCode instead of the callback.
                    if (code == 200 || code == 203 || code == 205) {
                        ErrorActions.handleInfoCode(AppContextHolder.getContext(), parsedError);
                    } else if (code == 215) {
                        ErrorActions.handleSpecialCode(AppContextHolder.getContext(), parsedError);
                    } else {
                        // The friendly message wins over the plain one when both are non-empty.
                        if (targetContext != null && parsedError.getFriendlyMessage() != null && !parsedError.getFriendlyMessage().isEmpty()) {
                            callback.onError(parsedError.getFriendlyMessage());
                        } else if (targetContext != null && parsedError.getMessage() != null && !parsedError.getMessage().isEmpty()){
                            callback.onError(parsedError.getMessage());
                        }
                    }
                    Logger2.debug("ApiClient", parsedError.toString());
                }
            } catch (JSONException e) {
                // A body that isn't the expected JSON is logged and reported with the generic
                // message for the error.
                e.printStackTrace();
                ErrorLogger.log(error);
                callback.onError(ErrorMessages.getMessage(error, targetContext));
            }

        } else {
            callback.onError(ErrorMessages.getMessage(error, targetContext));
        }

        // Runs after every branch above, so the dialog closes whether or not a callback was made.
        if (showDialog && AppUtils2.isActivityAlive(targetContext)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                dismissDialog(progressDialog);
            }
        }
    }

    public void clearRequests(Context context) {
        // Only these two tags are cancelled; requests under any other tag keep running.
        RequestManager.get(context).cancelAll("tag_offers");
        RequestManager.get(context).cancelAll("tag_payout_options_all");
    }

    public void dismissDialog(ProgressDialog progressDialog) {
        try {
            // An IllegalArgumentException from dismiss is logged and any other exception is
            // ignored, so a failed dismissal never reaches the caller.
            progressDialog.dismiss();
        } catch (IllegalArgumentException ex) {
            ErrorLogger.log(ex);
        } catch (Exception e) {
        }
    }

    public String encodeParam(String value) {
        try {
            // Form encoding turns spaces into "+" and reserved characters into escapes, e.g. "a
            // b&c" becomes "a+b%26c"; if UTF-8 were unsupported the value would become an empty
            // string.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public final Map<String, String> buildPagingParams(int offset, int count) {
        // offset 0 and count 20 give {"offset": "0", "count": "20"}, which performRequest puts
        // into the query for a GET.
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));

        return params;
    }

    /**
     *
     * @param <T> the data type
     */
    public interface ResponseCallback<T> {
        void onResponse(T object);
        void onError(String message);
    }

    /**
     * Callback for requests that return a raw JSON object.
     */
    public interface JsonCallback {
        void onSuccess(JSONObject response);
        void onError(String message);
    }
}
