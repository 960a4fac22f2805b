package unnamed;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.widget.FrameLayout;

import com.androidnetworking.error.ANError;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeCampaignListener;
import io.adjoe.sdk.AdjoeCampaignResponse;
import io.adjoe.sdk.AdjoeCampaignResponseError;
import io.adjoe.sdk.AdjoeClientException;
import io.adjoe.sdk.AdjoeGender;
import io.adjoe.sdk.AdjoePartnerApp;
import io.adjoe.sdk.AdjoePayoutError;
import io.adjoe.sdk.AdjoePayoutListener;
import io.adjoe.sdk.AdjoeRewardListener;
import io.adjoe.sdk.AdjoeRewardResponse;
import io.adjoe.sdk.AdjoeRewardResponseError;
import io.adjoe.sdk.AdjoeServerException;
import io.adjoe.sdk.SharedPreferencesProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and sends every SDK request to one fixed production host. Paths built with Uri.Builder
 * start with "/", so they can be appended directly to the base URL in httpGet and the post
 * methods. URLs taken from stored campaign data must likewise be paths on that host.
 */
public class AdjoeApiClient {

    /**
     * Filled lazily by getInstance. The Context from the first call is the one whose values go
     * into defaultHeaders.
     */
    public static AdjoeApiClient instance;

    /**
     * Set lazily in sendEventWithExtras and kept for the life of this instance, so all events from
     * one client share it.
     */
    public String sessionId;

    /**
     * Filled once in the constructor. buildHeaders copies it for each request, so values such as
     * the test group or app version keep what they were at construction.
     */
    public final Map<String, String> defaultHeaders;

    public AdjoeApiClient(final Context context) {
        HttpClient httpClient = new HttpClient();
        HttpClient.HttpClientBuilder httpClientBuilder = httpClient.newBuilder();
        // Connect, read and write each get 60 seconds. With retries, one call can use several of
        // these windows.
        httpClientBuilder.setConnectTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.setReadTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.setWriteTimeout(60L, TimeUnit.SECONDS);
        httpClientBuilder.addInterceptor(new HttpInterceptor() {
            @Override
            public HttpResponse intercept(HttpInterceptor.InterceptorChain chain) throws IOException {
                HttpRequest request = chain.request();
                // Only attempts that came back null or incomplete are counted. The loop goes on
                // while shouldRetry holds and fewer than 3 attempts have been counted.
                int tryCount = 0;

                HttpResponse response;
                boolean shouldRetry;

                do {
                    new StringBuilder().append("Retry ").append(tryCount).append(" for network request ").append(request != null ? (Object) request.getUrl() : "null").toString();
                    response = chain.proceed(request);

                    if (response == null || !response.isComplete()) {
                        tryCount++;
                    }

                    // A null response leaves shouldRetry true and counts one attempt, so a missing
                    // response is tried at most three times in total.
                    shouldRetry = true;

                    // An incomplete response is retried only when it failed, is not HTTP 406 and
                    // is not a payout. The payout test follows the path requestPayout builds,
                    // v1/reward/sdk/<hash>/user/<uuid>/device/<id>/payout: nine segments with
                    // "reward", "sdk", "user", "device" and "payout" at indexes 1, 2, 4, 6 and 8.
                    // If that path changes and this test does not, payout requests become
                    // retryable.
                    if (response != null && !response.isComplete()) {
                        List<String> pathSegments;

                        // payout requests and HTTP 406 responses are never retried
                        if (response.getCode() != 406 && (response.getRequest() == null
                                || (pathSegments = response.getRequest().getUrl().getPathSegments()) == null
                                || pathSegments.size() != 9 || !pathSegments.get(1).equals("reward")
                                || !pathSegments.get(2).equals("sdk") || !pathSegments.get(4).equals("user")
                                || !pathSegments.get(6).equals("device") || !pathSegments.get(8).equals("payout"))) {
                            new StringBuilder().append("Response was ").append(response.isSuccessful() ? "" : "not ").append("successful, so ").append(response.isSuccessful() ? "don't " : "").append("retry").toString();
                            shouldRetry = !response.isSuccessful();
                        } else {
                            shouldRetry = false;
                        }
                    }
                } while (shouldRetry && tryCount < 3);

                return response;
            }
        });
        NetworkRequests.init(context, httpClientBuilder.build());

        defaultHeaders = new HashMap<>();
        defaultHeaders.put("Adjoe-SDK-UserAgent", "Adjoe SDK v" + Adjoe.getVersionName() + " (" + Adjoe.getVersion() + ") Android " + Build.VERSION.SDK_INT);
        defaultHeaders.put("Adjoe-SDKHash", AdjoeUtils.getSdkHash(context));
        defaultHeaders.put("Adjoe-SDKVersion", String.valueOf(Adjoe.getVersion()));
        defaultHeaders.put("Adjoe-DeviceID-Hashed", AdjoeUtils.getHashedDeviceId(context));
        defaultHeaders.put("Adjoe-AppVersion", String.valueOf(AdjoeUtils.getAppVersionCode(context)));
        defaultHeaders.put("Adjoe-AppID", context.getPackageName());
        defaultHeaders.put("Adjoe-DeviceType", AdjoeUtils.getDeviceType(context));
        defaultHeaders.put("Adjoe-DeviceName", Build.DEVICE);
        defaultHeaders.put("Adjoe-ApiLevel", String.valueOf(Build.VERSION.SDK_INT));
        defaultHeaders.put("Adjoe-TestGroup", String.valueOf(AdjoeUtils.getTestGroup(context)));
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized AdjoeApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new AdjoeApiClient(context);
        }

        return instance;
    }

    public final Map<String, String> buildHeaders(Context context) {
        HashMap headers = new HashMap(defaultHeaders);
        // Headers are built once per request. Retries inside the interceptor resend the same
        // request, so they carry the same request ID.
        headers.put("Adjoe-Request-ID", UUID.randomUUID().toString());
        String deviceId;

        // The raw device ID header is sent only with consent. The hashed ID in defaultHeaders is
        // always sent.
        if (AdjoeUtils.isConsentGiven(context)) {
            deviceId = AdjoeUtils.getDeviceId(context);

            if (deviceId != null) {
                headers.put("Adjoe-DeviceID", deviceId);
            }
        }

        String userUuid = AdjoeUtils.getUserUuid(context);
        String externalUserId;

        if (userUuid != null) {
            headers.put("Adjoe-UserUUID", userUuid);
        }

        externalUserId = AdjoeUtils.getExternalUserId(context);

        if (externalUserId != null) {
            headers.put("Adjoe-ExternalUserID", externalUserId);
        }

        headers.put("Adjoe-ConnectionType", AdjoeUtils.getConnectionType(context));
        // Language only, e.g. "de" for a German locale. registerDevice sends the full locale
        // separately.
        headers.put("Adjoe-Locale", Locale.getDefault().getLanguage());
        return headers;
    }

    /**
     * A request is blocked when the user is blocked, consent is missing, or no SDK hash is stored
     * (null or empty). Since consent is required here, getDeviceIdentifier yields the raw device
     * ID in methods that pass this check.
     */
    public final boolean isRequestBlocked(Context context) {
        return AdjoeUtils.SdkConfig.isUserBlocked(context) || !AdjoeUtils.isConsentGiven(context) || (AdjoeUtils.getSdkHash(context) == null || AdjoeUtils.getSdkHash(context).isEmpty());
    }

    /**
     * Replaces all stored config keys under one prefix with the entries of configsJsonArray. Old
     * keys are removed before anything is parsed, so a null array just clears the prefix.
     */
    public static void saveConfigs(AdjoeApiClient adjoeApiClient, Context context, String sdkConfigPrefix, JSONArray configsJsonArray) {
        Map<String, String> originalConfigs = SharedPreferencesProvider.a(context);
        SharedPreferencesProvider.a editor = new SharedPreferencesProvider.a();

        for (String s : originalConfigs.keySet()) {
            if (s.startsWith(AdjoeUtils.SdkConfig.toKey(sdkConfigPrefix))) {
                editor.a(s);
            }
        }

        editor.a(context);
        String name;
        Object value;
        String name1;

        if (configsJsonArray != null) {
            for (int i = 0; i < configsJsonArray.length(); i++) {
                // Each entry needs "Name" and "Value". An entry missing either is skipped and the
                // rest are still stored. Values of other JSON types, such as objects, arrays or
                // JSONObject.NULL, are ignored. The key is toKey(prefix + Name): prefix "bundle_"
                // with Name "x" gives toKey("bundle_x").
                try {
                    JSONObject config = configsJsonArray.getJSONObject(i);
                    name = config.getString("Name");
                    value = config.get("Value");
                    name1 = sdkConfigPrefix + name;
                    if (value != null) {
                        // Each number is stored as the type org.json parsed it into: Integer when
                        // it fits an int, Long when larger, Double for decimals.
                        if (value instanceof Integer) {
                            int value1 = (int) value;
                            SharedPreferencesProvider.a editor1 = SharedPreferencesProvider.a();
                            editor1.a(AdjoeUtils.SdkConfig.toKey(name1), value1);
                            editor1.a(context);
                        } else if (value instanceof Long) {
                            long value1 = (long) value;
                            SharedPreferencesProvider.a editor1 = SharedPreferencesProvider.a();
                            editor1.a(AdjoeUtils.SdkConfig.toKey(name1), value1);
                            editor1.a(context);
                        } else if (value instanceof Double) {
                            double value1 = (double) value;
                            SharedPreferencesProvider.a editor1 = SharedPreferencesProvider.a();
                            editor1.a(AdjoeUtils.SdkConfig.toKey(name1), value1);
                            editor1.a(context);
                        } else if (value instanceof String) {
                            String value1 = (String) value;
                            SharedPreferencesProvider.a editor1 = SharedPreferencesProvider.a();
                            editor1.a(AdjoeUtils.SdkConfig.toKey(name1), value1);
                            editor1.a(context);
                        } else if (value instanceof Boolean) {
                            boolean value1 = (boolean) value;
                            SharedPreferencesProvider.a editor1 = SharedPreferencesProvider.a();
                            editor1.a(AdjoeUtils.SdkConfig.toKey(name1), value1);
                            editor1.a(context);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * When blocked this returns silently and the callback is never called. Otherwise a null
     * callback is replaced by a default ResponseCallback.
     */
    public void fetchUsage(Context context, boolean async, ResponseCallback callback) {
        ResponseCallback myCallback = callback;

        if (isRequestBlocked(context)) {
            return;
        }

        String uri = new Uri.Builder().appendPath("v1").appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(AdjoeUtils.getDeviceId(context)).appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("usage").toString();
        String urlWithoutQuery = uri;

        if (myCallback == null) {
            myCallback = new ResponseCallback(context);
        }

        httpGet(context, urlWithoutQuery, (Map) null, async, myCallback);
    }

    public void sendCampaignImpression(Context context, String packageName, boolean async, ResponseCallback callback) {
        if (isRequestBlocked(context)) {
            if (callback != null) {
                callback.onError(new ANError("request blocked"));
            }

        } else {
            CampaignApp app = AdjoeUtils.SdkConfig.findCampaignApp(context, packageName);

            if (app == null) {
                if (callback != null) {
                    callback.onError(new ANError("package name " + packageName + " does not belong to a partner app"));
                }

            } else {
                JSONObject jsonBody = new JSONObject();

                try {
                    jsonBody.put("CreativeSetUUID", app.getCreativeSetUuid());
                    jsonBody.put("Timestamp", AdjoeUtils.toIsoString(new Date()));
                    jsonBody.put("AdFormat", "offerwall");
                } catch (JSONException e) {
                    throw new AdjoeApiException(0, "Failed to build request body", e);
                }

                // getImpressionUrl is appended to the base URL, so it has to be a path on the API
                // host.
                httpPost(context, app.getImpressionUrl(), jsonBody, async, callback == null ? new ResponseCallback(context) : callback);
            }
        }
    }


    /**
     * Registers or updates this device and applies the server's answer: user IDs, configs, consent
     * state and bundles.
     */
    public void registerDevice(final Context context, String externalUserId, final boolean async) {
        JSONObject jsonBody = new JSONObject();
        Point displaySize = AdjoeUtils.getDisplayResolution(context);

        try {
            jsonBody.put("SDKHash", AdjoeUtils.getSdkHash(context));
            jsonBody.put("SDKVersion", Adjoe.getVersion());
            jsonBody.put("AppID", context.getPackageName());
            jsonBody.put("ProductName", Build.PRODUCT);
            jsonBody.put("DeviceName", Build.DEVICE);
            jsonBody.put("IsRooted", AdjoeUtils.isRooted());
            jsonBody.put("OsVersion", System.getProperty("os.version"));
            jsonBody.put("ApiLevel", Build.VERSION.SDK_INT);
            jsonBody.put("DeviceType", AdjoeUtils.getDeviceType(context));
            jsonBody.put("DisplayResolution", displaySize.x + "x" + displaySize.y);
            jsonBody.put("Country", AdjoeUtils.getCountry(context));
            jsonBody.put("LocaleCode", Locale.getDefault().toString());
            jsonBody.put("Platform", "android");
            jsonBody.put("DeviceIDHash", AdjoeUtils.getHashedDeviceId(context));

            // Without consent, DeviceID is sent as "" and the acceptance fields are left out. With
            // consent, a missing stored date "j" is passed to toIsoString as null, and a missing
            // version "k" goes out as -1.
            if (AdjoeUtils.isConsentGiven(context)) {
                jsonBody.put("DeviceID", AdjoeUtils.getDeviceId(context));
                String acceptanceDateString = SharedPreferencesProvider.b(context, "j", (String) null);
                Date acceptanceDate = acceptanceDateString != null ? AdjoeUtils.parseIsoDate(acceptanceDateString) : null;
                jsonBody.put("AcceptanceDate", AdjoeUtils.toIsoString(acceptanceDate));
                jsonBody.put("AcceptanceVersion", SharedPreferencesProvider.a(context, "k", -1));
                jsonBody.put("Accepted", true);
            } else {
                jsonBody.put("DeviceID", "");
            }

            // An externalUserId argument wins over the stored one. With neither, the field is
            // omitted.
            if (externalUserId != null) {
                jsonBody.put("ExternalUserID", externalUserId);
            } else if (AdjoeUtils.getExternalUserId(context) != null) {
                jsonBody.put("ExternalUserID", AdjoeUtils.getExternalUserId(context));
            }
        } catch (JSONException e) {
            throw new AdjoeApiException(0, "Failed to build the request body", e);
        }

        String path;

        // There are four path forms: user UUID known or not, combined with the raw device ID when
        // consent is given or "devicehash" plus the hashed ID without it. For example, a known
        // user without consent gives /v1/sdk/<hash>/user/<uuid>/devicehash/<hashed id>.
        if (AdjoeUtils.getUserUuid(context) != null) {
            if (AdjoeUtils.isConsentGiven(context)) {
                path = new Uri.Builder().appendPath("v1").appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(AdjoeUtils.getDeviceId(context)).toString();
            } else {
                path = new Uri.Builder().appendPath("v1").appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("devicehash").appendPath(AdjoeUtils.getHashedDeviceId(context)).toString();
            }
        } else if (AdjoeUtils.isConsentGiven(context)) {
            path = new Uri.Builder().appendPath("v1").appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("device").appendPath(AdjoeUtils.getDeviceId(context)).toString();
        } else {
            path = new Uri.Builder().appendPath("v1").appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("devicehash").appendPath(AdjoeUtils.getHashedDeviceId(context)).toString();
        }

        Map<String, String> headers = new HashMap<>();
        // "n" is the version stored by unpackBundle after a full extraction, or 0 if no bundle has
        // been unpacked yet.
        headers.put("bundle-version", String.valueOf(SharedPreferencesProvider.a(context, "n", 0)));
        headers.put("sdk-version", String.valueOf(Adjoe.getVersion()));
        httpPostWithHeaders(context, path, jsonBody, headers, async, new ResponseCallback(context) {
            @Override
            public void onError(ANError error) {
                // Any failure of this call withdraws consent and ToS acceptance locally. From then
                // on isRequestBlocked blocks requests until consent is given again.
                super.onError(error);
                AdjoeUtils.setConsentGiven(context, false);
                AdjoeProtection.setTosAccepted(context, false);
            }

            @Override
            public void onJsonObjectResponse(JSONObject jsonObject) {
                int i;
                String logMessage = "JSONObject " + jsonObject;
                String externalUserId = jsonObject.optString("ExternalUserID", null);

                if (externalUserId != null) {
                    AdjoeUtils.setExternalUserId(context, externalUserId);
                }

                String userUuid = jsonObject.optString("UserUUID", null);

                if (userUuid != null) {
                    AdjoeUtils.setUserUuid(context, userUuid);
                }

                // "Configs" is always applied, so a response without it clears the stored keys
                // under the empty prefix. "BundleConfigs" further down is applied only when
                // present.
                JSONArray configsJsonArray = jsonObject.optJSONArray("Configs");
                AdjoeApiClient.saveConfigs(AdjoeApiClient.this, context, "", configsJsonArray);

                // A missing "Permission" object, or a missing field inside it, throws
                // AdjoeApiException out of this callback. By then the IDs and configs are already
                // saved, and the bundles have not been looked at yet. In async mode executeRequest
                // swallows the exception; in sync mode it reaches the caller.
                try {
                    JSONObject permissionJson = jsonObject.getJSONObject("Permission");
                    boolean accepted = permissionJson.getBoolean("Accepted");

                    // The server can only withdraw consent here: accepted == true leaves the
                    // consent flag unchanged. ToS acceptance follows the server in both
                    // directions.
                    if (!accepted) {
                        AdjoeUtils.setConsentGiven(context, accepted);
                    }

                    AdjoeProtection.setTosAccepted(context, accepted);

                    if (accepted) {
                        String acceptanceDateString = permissionJson.getString("AcceptanceDate");
                        Date acceptanceDate = AdjoeUtils.parseIsoDate(acceptanceDateString);

                        // An unparsable AcceptanceDate is skipped, but the acceptance version is
                        // still stored.
                        if (acceptanceDate != null) {
                            SharedPreferencesProvider.a editor = new SharedPreferencesProvider.a();
                            editor.a("j", AdjoeUtils.toIsoString(acceptanceDate));
                            editor.a(context);
                        }

                        int acceptanceVersion = permissionJson.getInt("AcceptanceVersion");
                        SharedPreferencesProvider.a editor = new SharedPreferencesProvider.a();
                        editor.a("k", acceptanceVersion);
                        editor.a(context);
                    }
                } catch (JSONException e) {
                    throw new AdjoeApiException(0, e);
                }

                AdjoeUtils.SdkConfig.setState(context, AdjoeUtils.SdkConfig.SdkConfigState.NONE);

                // Bundles are fetched unless the server sends DownloadBundles false; a missing
                // flag counts as true. Every bundle downloads to the same ow.zip in the bundle
                // directory.
                if (jsonObject.optBoolean("DownloadBundles", true)) {
                    JSONArray bundlesJsonArray = jsonObject.optJSONArray("Bundles");

                    if (bundlesJsonArray != null) {
                        try {
                            for (i = 0; i < bundlesJsonArray.length(); ++i) {
                                JSONObject bundleJsonObject = bundlesJsonArray.getJSONObject(i);
                                String bundleUrl = bundleJsonObject.getString("BundleURL");
                                int bundleVersion = bundleJsonObject.getInt("BundleVersion");
                                String bundleChecksum = bundleJsonObject.getString("BundleCheckSum");

                                // Entries with an empty URL are skipped. A missing BundleURL,
                                // version or checksum throws, which ends the loop for the
                                // remaining bundles.
                                if (bundleUrl != null && !bundleUrl.isEmpty()) {
                                    downloadBundle(AdjoeApiClient.this, context, bundleUrl, bundleVersion, bundleChecksum, async);
                                }
                            }
                        } catch (JSONException e) {
                        }
                    }
                }

                JSONArray bundleConfigsJsonArray = jsonObject.optJSONArray("BundleConfigs");

                if (bundleConfigsJsonArray != null) {
                    AdjoeApiClient.saveConfigs(AdjoeApiClient.this, context, "bundle_", bundleConfigsJsonArray);
                }

            }
        });
    }

    public void sendEventWithSubIds(Context context, String eventName, String channel, String subid1,
                                    String subid2, boolean async) {
        this.sendEventWithExtras(context, eventName, channel, (JSONObject) null, (JSONObject) null,
                subid1, subid2, async);
    }

    public void sendEventWithData(Context context, String eventName, String channel, JSONObject contextJSONObject,
                                  JSONObject extraJSONObject, boolean async) {
        this.sendEventWithExtras(context, eventName, channel, contextJSONObject, extraJSONObject,
                (String) null, (String) null, async);
    }

    public void fetchCampaignDistribution(Context context, String sdkSubId1, String sdkSubId2,
                                          boolean isOwPure, boolean async, ResponseCallback callback) {
        // On API 21 and above, campaigns are only requested once the usage access count is
        // non-zero. uploadUsageHistory raises that count after a successful upload. Below API 21
        // the usage check is skipped.
        if (!this.isRequestBlocked(context) && (Build.VERSION.SDK_INT < 21 ||
                AdjoeUtils.getUsageAccessCount(context) != 0)) {

            ResponseCallback myCallback = callback;
            String path = (new Uri.Builder())
                    .appendPath("v1")
                    .appendPath("campaign-distribution")
                    .appendPath("offerwall")
                    .appendPath("user")
                    .appendPath(AdjoeUtils.getUserUuid(context))
                    .appendPath("device")
                    .appendPath(this.getDeviceIdentifier(context))
                    .appendPath("sdk")
                    .appendPath(AdjoeUtils.getSdkHash(context))
                    .appendPath(Locale.getDefault().getLanguage())
                    .toString();
            String urlWithoutQuery = path;

            Map<String, String> queryParams = new HashMap<>();
            // Null sub IDs go into the map as they are. "internal" is "true" or "false".
            queryParams.put("sdksubid1", sdkSubId1);
            queryParams.put("sdksubid2", sdkSubId2);
            queryParams.put("internal", String.valueOf(isOwPure));

            if (myCallback == null) {
                myCallback = new ResponseCallback(context);
            }

            this.httpGet(context, urlWithoutQuery, queryParams, async, myCallback);
        } else if (callback != null) {
            if (AdjoeUtils.SdkConfig.isUserBlocked(context)) {
                callback.onError(new ANError("not available for this user"));
            } else {
                callback.onError(new ANError("request blocked"));
            }

        }
    }

    /**
     * For each auto campaign, tracks a click and hands the returned tracking link to ActionTracker
     * along with frameLayout. Without a frameLayout nothing happens, and no caller is ever told of
     * a failure.
     */
    public void fetchAutoCampaigns(final Context context, final FrameLayout frameLayout, boolean async) {
        if (frameLayout != null && !this.isRequestBlocked(context) && (Build.VERSION.SDK_INT < 21 || AdjoeUtils.getUsageAccessCount(context) != 0)) {
            String path = (new Uri.Builder()).appendPath("v1").appendPath("campaign-distribution").appendPath("auto").appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(this.getDeviceIdentifier(context)).appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath(Locale.getDefault().getLanguage()).toString();
            this.httpGet(context, path, (Map) null, async, new ResponseCallback(context) {
                @Override
                public void onJsonObjectResponse(JSONObject response) {
                    String logMessage = "JSONObject " + response;
                    try {
                        if (response.has("Campaigns") && response.get("Campaigns") != JSONObject.NULL) {
                            JSONArray campaigns = response.getJSONArray("Campaigns");

                            // Any exception, including one from a single bad campaign entry,
                            // silently ends processing of the remaining campaigns.
                            for (int i = 0; i < campaigns.length(); ++i) {
                                JSONObject campaign = campaigns.getJSONObject(i);
                                final String appId = campaign.getString("AppID");
                                String clickUrl = campaign.getString("ClickURL");
                                String creativeSetUuid = campaign.getString("CreativeSetUUID");
                                // Clicks are always tracked asynchronously, whatever async was
                                // passed in.
                                AdjoeApiClient.this.trackCampaignClick(context, clickUrl, creativeSetUuid, true, new ResponseCallback(context) {
                                    @Override
                                    public void onJsonObjectResponse(JSONObject jsonObject) {
                                        String trackingLink = jsonObject.optString("TrackingLink", null);

                                        if (trackingLink != null) {
                                            ActionTracker.trackLink(trackingLink, frameLayout, appId);
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    /**
     * Lists the partner apps the user has installed, with their reward levels. If the call is
     * blocked or usage access is missing, the listener gets a client error and no request is made.
     */
    public void fetchOfferwallApps(Context context, boolean async, final AdjoeCampaignListener campaignListener) {
        if (!this.isRequestBlocked(context) && (Build.VERSION.SDK_INT < 21 ||
                AdjoeUtils.getUsageAccessCount(context) != 0)) {

            String path = (new Uri.Builder()).appendPath("v1").appendPath("reward")
                    .appendPath("offerwall").appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context))
                    .appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device")
                    .appendPath(this.getDeviceIdentifier(context)).toString();
            this.httpGet(context, path, (Map) null, async, new ResponseCallback(context) {
                @Override
                public void onStringResponse(String s) {
                    String logMessage = "Received a raw string response \"" + s + "\" where a JSON object was expected";
                    if (campaignListener != null) {
                        campaignListener.onCampaignsReceivedError(new AdjoeCampaignResponseError(new AdjoeServerException("Invalid server response")));
                    }

                }

                @Override
                public void onError(ANError error) {
                    // super.onError can itself throw AdjoeApiException. The listener then gets the
                    // HTTP code carried by that exception instead.
                    try {
                        super.onError(error);

                        if (campaignListener != null) {
                            campaignListener.onCampaignsReceivedError(new AdjoeCampaignResponseError(new AdjoeServerException("A server error occurred (HTTP " + error.getErrorCode() + ")", error)));
                        }
                    } catch (AdjoeApiException e) {
                        if (campaignListener != null) {
                            campaignListener.onCampaignsReceivedError(new AdjoeCampaignResponseError(new AdjoeServerException("A server error occurred (HTTP " + e.getHttpCode() + ")", e)));
                        }
                    }

                }

                @Override
                public void onJsonObjectResponse(JSONObject jsonObject) {
                    String logMessage = "JSONObject " + jsonObject;
                    if (campaignListener != null) {
                        try {
                            ArrayList<AdjoePartnerApp> apps = new ArrayList<>();
                            JSONObject jsonApps = jsonObject.getJSONObject("Apps");
                            Iterator<String> keys = jsonApps.keys();

                            while (keys.hasNext()) {
                                String appId = keys.next();
                                JSONObject jsonApp = jsonApps.getJSONObject(appId);
                                Date installedAt = AdjoeUtils.parseIsoDate(jsonApp.getString("InstalledAt"));
                                Date unInstalledAt = AdjoeUtils.parseIsoDate(jsonApp.getString("UnInstalledAt"));
                                // An app counts as installed only when InstalledAt parses and is
                                // later than UnInstalledAt, or UnInstalledAt does not parse. For
                                // example, installed at t=10 and uninstalled at t=12 is skipped;
                                // reinstalled at t=15 it is listed.
                                boolean isInstalledByUser = installedAt != null && (unInstalledAt == null || installedAt.after(unInstalledAt));

                                if (isInstalledByUser) {
                                    String appTitle = jsonApp.getString("AppTitle");
                                    String appIconUrl = jsonApp.getString("AppIconURL");
                                    String appImageUrl = jsonApp.getString("AppImageURL");
                                    // RewardConfigs must hold an array for every installed app.
                                    // One missing app turns the whole response into an error.
                                    JSONObject allRewardConfigs = jsonObject.getJSONObject("RewardConfigs");
                                    JSONArray rewardConfigs = allRewardConfigs.getJSONArray(appId);
                                    ArrayList<AdjoePartnerApp.RewardLevel> rewardLevels = new ArrayList<>(rewardConfigs.length());

                                    for (int i = 0; i < rewardConfigs.length(); ++i) {
                                        JSONObject rewardConfig = rewardConfigs.getJSONObject(i);
                                        int level = rewardConfig.getInt("Level");
                                        long seconds = rewardConfig.getLong("Seconds");
                                        long coins = rewardConfig.getLong("Coins");
                                        rewardLevels.add(new AdjoePartnerApp.RewardLevel(level, seconds, coins));
                                    }

                                    AdjoePartnerApp partnerApp = new AdjoePartnerApp(appId, appTitle, "", appIconUrl, appImageUrl, "", installedAt, rewardLevels, false);
                                    apps.add(partnerApp);
                                }
                            }

                            AdjoeCampaignResponse adjoeCampaignResponse = new AdjoeCampaignResponse(apps);
                            campaignListener.onCampaignsReceived(adjoeCampaignResponse);
                        } catch (JSONException e) {
                            campaignListener.onCampaignsReceivedError(new AdjoeCampaignResponseError(new AdjoeClientException("Invalid server response", e)));
                        }
                    }

                }

                @Override
                public void onJsonArrayResponse(JSONArray array) {
                    String logMessage = "Received a JSON array response \"" + array + "\" where a JSON object was expected";
                    if (campaignListener != null) {
                        campaignListener.onCampaignsReceivedError(new AdjoeCampaignResponseError(new AdjoeServerException("Invalid server response")));
                    }

                }
            });
        } else if (campaignListener != null) {
            if (AdjoeUtils.SdkConfig.isUserBlocked(context)) {
                campaignListener.onCampaignsReceivedError(new AdjoeCampaignResponseError(new AdjoeClientException("not available for this user")));
            } else {
                campaignListener.onCampaignsReceivedError(new AdjoeCampaignResponseError(new AdjoeClientException("cannot request installed campaigns")));
            }

        }
    }

    /**
     * Uploads the list of installed packages. With onlyUpdatedApps, only packages installed or
     * updated since the last successful upload "e" are sent.
     */
    public void uploadDeviceApps(final Context context, boolean onlyUpdatedApps, final boolean refreshAfter, boolean async) {
        if (!this.isRequestBlocked(context)) {
            // The default, Integer.MIN_VALUE (-2147483648), lies before any install time, so the
            // first upload includes every package even with onlyUpdatedApps.
            long lastUploadedAt = SharedPreferencesProvider.a(context, "e", -2147483648L);
            JSONObject jsonBody = new JSONObject();
            List<CampaignApp> campaignApps = AdjoeUtils.SdkConfig.getCampaignApps(context);
            Map<String, CampaignApp> packageNameToCampaignApp = new HashMap<>();

            for (CampaignApp campaignApp : campaignApps) {
                packageNameToCampaignApp.put(campaignApp.getPackageName(), campaignApp);
            }

            try {
                jsonBody.put("Platform", "android");
                JSONArray jsonApps = new JSONArray();
                PackageManager packageManager = context.getPackageManager();
                List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);

                for (PackageInfo packageInfo : installedPackages) {
                    long firstInstallTime = packageInfo.firstInstallTime;
                    long lastUpdateTime = packageInfo.lastUpdateTime;

                    // only apps installed or updated since the last upload, unless all apps are requested
                    if (!onlyUpdatedApps || firstInstallTime >= lastUploadedAt || lastUpdateTime >= lastUploadedAt) {
                        JSONObject jsonApp = new JSONObject();
                        jsonApp.put("AppID", packageInfo.packageName);
                        jsonApp.put("InstalledAt", AdjoeUtils.toIsoString(new Date(firstInstallTime)));
                        jsonApp.put("Installer", packageManager.getInstallerPackageName(packageInfo.packageName));

                        if (packageNameToCampaignApp.containsKey(packageInfo.packageName)) {
                            CampaignApp campaignApp = packageNameToCampaignApp.get(packageInfo.packageName);
                            String clickUuid = campaignApp.getClickUuid();
                            String viewUuid = campaignApp.getViewUuid();

                            if (clickUuid != null || viewUuid != null) {
                                JSONObject installSourceJson = new JSONObject();
                                installSourceJson.put("ClickUUID", clickUuid);
                                installSourceJson.put("ViewUUID", viewUuid);
                                installSourceJson.put("AdFormat", "offerwall");
                                jsonApp.put("InstallSource", installSourceJson);
                            }
                        }

                        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageInfo.packageName);
                        boolean hasLaunchIntent = launchIntent != null;
                        if (hasLaunchIntent) {
                            // HasLaunchIntent and HasSystemFlag are written only when true; an
                            // absent field means false.
                            jsonApp.put("HasLaunchIntent", hasLaunchIntent);
                        }

                        // Bit 1 is ApplicationInfo.FLAG_SYSTEM.
                        boolean isSystemApp = (packageInfo.applicationInfo.flags & 1) != 0;
                        if (isSystemApp) {
                            jsonApp.put("HasSystemFlag", isSystemApp);
                        }

                        jsonApps.put(jsonApp);
                    }
                }

                // With nothing to report, no event is sent, no request is made, and "e" stays
                // unchanged.
                if (jsonApps.length() == 0) {
                    return;
                }

                jsonBody.put("UserApps", jsonApps);
            } catch (JSONException e) {
                throw new AdjoeApiException(0, "Failed to build the request body", e);
            }

            String path = (new Uri.Builder()).appendPath("v1").appendPath("user")
                    .appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device")
                    .appendPath(this.getDeviceIdentifier(context)).appendPath("sdk")
                    .appendPath(AdjoeUtils.getSdkHash(context)).appendPath("applist").toString();
            // Taken before the request, and the filter compares with >=. A package installed while
            // the upload is in flight is therefore sent again next time rather than missed.
            final long requestTime = System.currentTimeMillis();
            // The event always goes out asynchronously, before the upload and regardless of its
            // outcome.
            this.sendEventWithExtras(context, "send_device_apps", "system", (JSONObject) null, (JSONObject) null,
                    (String) null, (String) null, true);
            this.httpPost(context, path, jsonBody, async, new ResponseCallback(context) {
                @Override
                public void onJsonObjectResponse(JSONObject jsonObject) {
                    String logMessage = "JSONObject " + jsonObject;
                    SharedPreferencesProvider.a editor = SharedPreferencesProvider.a();
                    // "e" advances only on a JSON object response. After a failure the old time
                    // remains, so the same packages are sent again.
                    editor.a("e", requestTime);
                    editor.a(context);
                    JSONObject apps = jsonObject.optJSONObject("Apps");

                    if (apps == null) {
                        return;
                    }

                    Iterator<String> packageNames = apps.keys();

                    while (packageNames.hasNext()) {
                        String packageName = packageNames.next();
                        // Only packages already known as campaign apps are updated, and each one
                        // is saved on its own.
                        CampaignApp campaignApp = AdjoeUtils.SdkConfig.findCampaignApp(context, packageName);

                        if (campaignApp == null) {
                            continue;
                        }

                        campaignApp.setInstalled(true);
                        String clickUuid = apps.optJSONObject(packageName).optString("ClickUUID");

                        if (clickUuid != null) {
                            campaignApp.setClickUuid(clickUuid);
                        }

                        AdjoeUtils.SdkConfig.saveCampaignApps(context, new CampaignApp[]{campaignApp});
                    }

                    // refreshAfter only takes effect when the response has an "Apps" object,
                    // because the early return above skips this step.
                    if (refreshAfter) {
                        AdjoeUtils.markDeviceAppsUploaded(context);
                    }
                }
            });
        }
    }


    /**
     * Sends app usage intervals. When blocked, or when the input is null or empty, nothing is sent
     * and the callback is not called.
     */
    public void uploadAppUsage(Context context, Set<AppUsageRecord> appUsageRecords,
                               boolean async, ResponseCallback callback) {
        ResponseCallback myCallback = callback;

        if (!this.isRequestBlocked(context) && appUsageRecords != null && !appUsageRecords.isEmpty()) {
            JSONObject jsonBody = new JSONObject();
            List<CampaignApp> campaignApps = AdjoeUtils.SdkConfig.getCampaignApps(context);
            Map<String, Boolean> packagesToInstallation = new HashMap<>();

            for (CampaignApp campaignApp : campaignApps) {
                packagesToInstallation.put(campaignApp.getPackageName(), campaignApp.isInstalledByUser());
            }

            try {
                jsonBody.put("Platform", "android");
                JSONArray userAppsUsageJson = new JSONArray();

                for (AppUsageRecord appUsage : appUsageRecords) {
                    JSONObject userAppUsageJson = new JSONObject();

                    // Zero-length intervals are not uploaded. They are reported through
                    // ErrorReport together with the full record set. The request still goes out,
                    // possibly with an empty array.
                    if (appUsage.getStartTime() == appUsage.getStopTime()) {
                        ErrorReport report = ErrorReport.create("usage-collection");
                        report.setMessage("Found app usage with start == stop");
                        report.addThreadInfo();
                        report.addProcessInfo();
                        report.addDatabaseLog();
                        report.addField("UsageStart", String.valueOf(appUsage.getStartTime()));
                        report.addField("UsageStop", String.valueOf(appUsage.getStopTime()));
                        report.addField("UsagePackage", appUsage.getPackageName());
                        report.addField("UsageIsPartnerApp", String.valueOf(appUsage.isPartnerApp()));
                        report.addField("AllUsage", appUsageRecords.toString());
                        report.send(context);
                    } else {
                        userAppUsageJson.put("AppID", appUsage.getPackageName());
                        userAppUsageJson.put("StartAt", AdjoeUtils.toIsoString(new Date(appUsage.getStartTime())));
                        userAppUsageJson.put("StopAt", AdjoeUtils.toIsoString(new Date(appUsage.getStopTime())));
                        // Marked as campaign usage when the package is a known campaign app that
                        // the user has not installed yet.
                        if (packagesToInstallation.containsKey(appUsage.getPackageName()) &&
                                !(Boolean) packagesToInstallation.get(appUsage.getPackageName())) {
                            userAppUsageJson.put("CampaignApp", true);
                        }

                        userAppsUsageJson.put(userAppUsageJson);
                    }
                }

                jsonBody.put("UserAppUsages", userAppsUsageJson);
            } catch (JSONException e) {
                throw new AdjoeApiException(0, "Failed to build request body", e);
            }

            String path = (new Uri.Builder()).appendPath("v1").appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(this.getDeviceIdentifier(context)).appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("usage").toString();
            this.sendEventWithExtras(context, "send_usage", "system", (JSONObject) null, (JSONObject) null, (String) null, (String) null, true);
            if (myCallback == null) {
                myCallback = new ResponseCallback(context);
            }

            this.httpPost(context, path, jsonBody, async, myCallback);
        }
    }

    /**
     * Uploads a 365-day usage summary, and only on API 21 and above, with usage access granted,
     * while the usage access count is still 0. A successful upload stores count + 1, which closes
     * this gate and opens the campaign requests that wait for a non-zero count.
     */
    public void uploadUsageHistory(final Context context, boolean async) {
        if (Build.VERSION.SDK_INT >= 21 && !this.isRequestBlocked(context) && AdjoeUtils.hasUsageAccess(context) && AdjoeUtils.getUsageAccessCount(context) == 0) {
            JSONObject jsonBody = new JSONObject();

            try {
                jsonBody.put("Platform", "android");
                JSONArray usageEntriesJson = new JSONArray();
                UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
                PackageManager packageManager = context.getPackageManager();
                if (usageStatsManager == null) {
                    return;
                }

                // The window is 31,536,000,000 ms = 365 × 24 × 3600 × 1000.
                long now = System.currentTimeMillis();
                // usage of the last 365 days
                Map<String, UsageStats> usageStats = usageStatsManager.queryAndAggregateUsageStats(now - 31536000000L, now);
                if (usageStats == null) {
                    return;
                }

                for (Map.Entry<String, UsageStats> usageStat : usageStats.entrySet()) {
                    JSONObject usageEntryJson = new JSONObject();
                    usageEntryJson.put("AppID", usageStat.getKey());
                    usageEntryJson.put("SecondsCum", usageStat.getValue().getTotalTimeInForeground());
                    // Here "system app" means having no launch intent. uploadDeviceApps uses the
                    // system flag instead.
                    usageEntryJson.put("IsSystemApp", packageManager.getLaunchIntentForPackage(usageStat.getKey()) == null);
                    usageEntriesJson.put(usageEntryJson);
                }

                jsonBody.put("UserAppsUsageHistory", usageEntriesJson);
            } catch (JSONException e) {
                throw new AdjoeApiException(0, "Failed to build request body", e);
            }

            String path = (new Uri.Builder()).appendPath("v1").appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(this.getDeviceIdentifier(context)).appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("usage_history").toString();
            this.httpPost(context, path, jsonBody, async, new ResponseCallback(context) {
                @Override
                public void onJsonObjectResponse(JSONObject jsonObject) {
                    try {
                        String logMessage = "JSONObject " + jsonObject;
                        // Failures while storing the raised count are ignored.
                        int count = AdjoeUtils.getUsageAccessCount(context);
                        SharedPreferencesProvider.a editor = new SharedPreferencesProvider.a();
                        editor.a("l", count + 1);
                        editor.a(context);
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    /**
     * Sends gender and date of birth. dob must not be null, because Calendar.setTime dereferences
     * it. The time of day is cleared in the default time zone.
     */
    public void updateProfile(Context context, String source, AdjoeGender adjoeGender, Date dob, boolean async) {
        if (!this.isRequestBlocked(context)) {
            JSONObject jsonBody = new JSONObject();
            Calendar jsonCalendar = Calendar.getInstance();
            jsonCalendar.setTime(dob);
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. For example,
            // 17:25:10.500 local becomes 00:00:00.000 local on the same day before toIsoString.
            jsonCalendar.set(11, 0);
            jsonCalendar.set(12, 0);
            jsonCalendar.set(13, 0);
            jsonCalendar.set(14, 0);

            try {
                String gender = "unknown";
                if (adjoeGender != null) {
                    // The mapping uses enum ordinals: the first constant is sent as "male", the
                    // second as "female", and anything else as "unknown". Reordering AdjoeGender
                    // changes what is sent.
                    switch (adjoeGender.ordinal()) {
                        case 0:
                            gender = "male";
                            break;
                        case 1:
                            gender = "female";
                    }
                }

                jsonBody.put("Gender", gender);
                jsonBody.put("DayOfBirth", AdjoeUtils.toIsoString(jsonCalendar.getTime()));
                jsonBody.put("Source", source);
                jsonBody.put("Platform", "android");
            } catch (JSONException ignored) {
            }

            String path = (new Uri.Builder()).appendPath("v1").appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(this.getDeviceIdentifier(context)).appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("profile").toString();
            this.httpPost(context, path, jsonBody, async, new ResponseCallback(context));
        }
    }


    /**
     * Reports coin totals to rewardListener. An HTTP 404 is reported as the user having no reward
     * yet.
     */
    public void fetchRewards(Context context, boolean async, final AdjoeRewardListener rewardListener) {

        if (isRequestBlocked(context)) {
            if (rewardListener != null) {

                if (AdjoeUtils.SdkConfig.isUserBlocked(context)) {
                    rewardListener.onUserReceivesRewardError(new AdjoeRewardResponseError(new AdjoeClientException("not available for this user")));
                } else {
                    rewardListener.onUserReceivesRewardError(new AdjoeRewardResponseError(new AdjoeClientException("cannot request rewards")));
                }

            }

        } else {

            String path = (new Uri.Builder()).appendPath("v1").appendPath("reward").appendPath("offerwall").appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(this.getDeviceIdentifier(context)).toString();

            String urlWithoutQuery = path;
            httpGet(context, urlWithoutQuery, (Map) null, async, new ResponseCallback(context) {

                @Override
                public void onStringResponse(String s) {
                    String logMessage = "Received a raw string response \"" + s + "\" where a JSON object was expected";
                    if (rewardListener != null) {
                        rewardListener.onUserReceivesRewardError(new AdjoeRewardResponseError(new AdjoeClientException("Invalid server response")));
                    }

                }

                @Override
                public void onError(ANError error) {
                    try {
                        super.onError(error);
                        if (rewardListener != null) {
                            if (error.getErrorCode() == 404) {
                                rewardListener.onUserReceivesRewardError(new AdjoeRewardResponseError(new AdjoeServerException("no reward available for this user")));
                            } else {
                                rewardListener.onUserReceivesRewardError(new AdjoeRewardResponseError(new AdjoeServerException("A server error occurred (HTTP " + error.getErrorCode() + ")", error)));
                            }
                        }
                    } catch (AdjoeApiException e) {
                        if (rewardListener != null) {
                            rewardListener.onUserReceivesRewardError(new AdjoeRewardResponseError(new AdjoeServerException("A server error occurred (HTTP " + e.getHttpCode() + ")", e)));
                        }
                    }

                }

                @Override
                public void onJsonObjectResponse(JSONObject jsonObject) {
                    String logMessage = "JSONObject " + jsonObject;
                    if (rewardListener != null) {

                        try {
                            int coinsSum = jsonObject.getInt("CoinsSum");
                            int availablePayoutCoins = jsonObject.getInt("AvailablePayoutCoins");
                            int alreadySpentCoins = jsonObject.getInt("AlreadySpentCoins");
                            AdjoeRewardResponse adjoeRewardResponse = new AdjoeRewardResponse(coinsSum, availablePayoutCoins, alreadySpentCoins);
                            rewardListener.onUserReceivesReward(adjoeRewardResponse);

                        } catch (JSONException e) {
                            rewardListener.onUserReceivesRewardError(new AdjoeRewardResponseError(new AdjoeClientException("Invalid server response", e)));
                        }
                    }

                }

                @Override
                public void onJsonArrayResponse(JSONArray array) {
                    String logMessage = "Received a JSON array response \"" + array + "\" where a JSON object was expected";
                    if (rewardListener != null) {
                        rewardListener.onUserReceivesRewardError(new AdjoeRewardResponseError(new AdjoeClientException("Invalid server response")));
                    }

                }
            });
        }
    }

    /**
     * Requests a payout. A blocked call reports reason 1 when consent is missing and 0 otherwise.
     * This path is excluded from network retries by the constructor's interceptor.
     */
    public void requestPayout(Context context, boolean async, final AdjoePayoutListener payoutListener) {
        if (isRequestBlocked(context)) {
            if (payoutListener != null) {
                int errorReason = !AdjoeUtils.isConsentGiven(context) ? 1 : 0;
                payoutListener.onPayoutError(new AdjoePayoutError(errorReason));
            }

        } else {
            JSONObject jsonBody = new JSONObject();

            try {
                jsonBody.put("DeviceID", this.getDeviceIdentifier(context));
            } catch (JSONException e) {
                throw new AdjoeApiException(0, "Failed to build request body", e);
            }

            String path = (new Uri.Builder()).appendPath("v1").appendPath("reward").appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(this.getDeviceIdentifier(context)).appendPath("payout").toString();
            this.httpPost(context, path, jsonBody, async, new ResponseCallback(context) {

                @Override
                public void onStringResponse(String s) {
                    String logMessage = "Received a raw string response \"" + s + "\" where a JSON object was expected";
                    if (payoutListener != null) {
                        payoutListener.onPayoutError(new AdjoePayoutError(new AdjoeClientException("Invalid server response")));
                    }

                }

                @Override
                public void onError(ANError error) {
                    try {
                        super.onError(error);
                        if (payoutListener != null) {
                            // A 400 reply carries the reason as "Code" in its JSON body; a missing
                            // Code gives 0.
                            if (error.getErrorCode() == 400) {
                                try {
                                    JSONObject jsonError = new JSONObject(error.getErrorBody());
                                    int code = jsonError.optInt("Code", 0);
                                    payoutListener.onPayoutError(new AdjoePayoutError(code));
                                } catch (JSONException e) {
                                    payoutListener.onPayoutError(new AdjoePayoutError(new AdjoeClientException("Invalid server response")));
                                }
                            } else {
                                payoutListener.onPayoutError(new AdjoePayoutError(new AdjoeClientException("Invalid server response")));
                            }
                        }
                    } catch (AdjoeApiException e) {
                        if (payoutListener != null) {
                            payoutListener.onPayoutError(new AdjoePayoutError(new AdjoeServerException("A server error occurred (HTTP " + e.getHttpCode() + ")", e)));
                        }
                    }
                }

                @Override
                public void onJsonObjectResponse(JSONObject jsonObject) {
                    String logMessage = "JSONObject " + jsonObject;
                    if (payoutListener != null) {

                        try {
                            int coins = jsonObject.getInt("Coins");
                            payoutListener.onPayoutExecuted(coins);

                        } catch (JSONException e) {
                            payoutListener.onPayoutError(new AdjoePayoutError(new AdjoeClientException("Invalid server response", e)));
                        }
                    }

                }

                @Override
                public void onJsonArrayResponse(JSONArray jsonArray) {
                    String logMessage = "Received a JSON array response \"" + jsonArray + "\" where a JSON object was expected";
                    if (payoutListener != null) {
                        payoutListener.onPayoutError(new AdjoePayoutError(new AdjoeClientException("Invalid server response")));
                    }

                }
            });
        }
    }


    /**
     * Records a campaign click. The click URL gets type=1, while trackPartnerAppClick uses type=0.
     * The callback is passed on unchanged, with no default.
     */
    public void trackCampaignClick(Context context, String clickUrl, String creativeSetUuid, boolean async, ResponseCallback callback) {
        if (isRequestBlocked(context)) {
            if (callback != null) {
                callback.onError(new ANError("request blocked"));
            }
        } else if (clickUrl == null || creativeSetUuid == null) {
            if (callback != null) {
                callback.onError(new ANError("click url or creative set uuid is null"));
            }

        } else {
            JSONObject jsonBody = new JSONObject();

            try {
                jsonBody.put("CreativeSetUUID", creativeSetUuid);
                jsonBody.put("Timestamp", AdjoeUtils.toIsoString(new Date()));
                jsonBody.put("AdFormat", "offerwall");
            } catch (JSONException e) {
                throw new AdjoeApiException(0, "Failed to build request body", e);
            }


            // clickUrl is later appended to the base URL, so it must be a path, possibly with its
            // own query.
            String url = Uri.parse(clickUrl).buildUpon().appendQueryParameter("type", "1").toString();
            this.httpPost(context, url, jsonBody, async, callback);
        }
    }

    public void trackPartnerAppClick(Context context, final String packageName, boolean async, ResponseCallback callback) {
        ResponseCallback myCallback = callback;

        if (isRequestBlocked(context)) {
            if (callback != null) {
                callback.onError(new ANError("request blocked"));
            }
        } else {
            CampaignApp app = AdjoeUtils.SdkConfig.findCampaignApp(context, packageName);

            if (app == null) {
                if (callback != null) {
                    callback.onError(new ANError("package name " + packageName + " does not belong to a partner app"));
                }
            } else {
                JSONObject jsonBody = new JSONObject();

                try {
                    jsonBody.put("CreativeSetUUID", app.getCreativeSetUuid());
                    jsonBody.put("Timestamp", AdjoeUtils.toIsoString(new Date()));
                    jsonBody.put("AdFormat", "offerwall");
                } catch (JSONException e) {
                    throw new AdjoeApiException(0, "Failed to build request body", e);
                }

                String url = Uri.parse(app.getClickUrl()).buildUpon().appendQueryParameter("type", "0").toString();

                if (myCallback == null) {
                    myCallback = new ResponseCallback(context);
                }

                this.httpPost(context, url, jsonBody, async, myCallback);
            }
        }
    }

    public void reportFailedCampaignClick(final Context context, String targetingGroup, final String clickUuid, final String appId, final String campaignUuid, final String reason, final String resolvedUrl, final String trackingLink, boolean async) {
        if (!this.isRequestBlocked(context)) {
            final JSONObject jsonBody = new JSONObject();

            try {
                jsonBody.put("ClickUUID", clickUuid);
                jsonBody.put("AppID", appId);
                jsonBody.put("CampaignUUID", campaignUuid);
                jsonBody.put("Reason", reason);
                jsonBody.put("ResolvedURL", resolvedUrl);
                jsonBody.put("TrackingLink", trackingLink);
            } catch (JSONException ignored) {
            }

            String url = new Uri.Builder().appendPath("v1").appendPath("failed-campaign-click").appendPath("targeting-group").appendPath(targetingGroup).appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(this.getDeviceIdentifier(context)).appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).toString();
            this.httpPost(context, url, jsonBody, async, new ResponseCallback(context));
        }
    }

    /**
     * Sent without the isRequestBlocked check, so it goes out without consent or an SDK hash.
     */
    public void reportFrontendError(Context context, JSONObject body, boolean async) {
        String url = new Uri.Builder()
                .appendPath("v1")
                .appendPath("frontend-error")
                .appendPath("error")
                .toString();
        this.httpPost(context, url, body, async, new ResponseCallback(context));
    }

    /**
     * Same endpoint as fetchRewards and fetchOfferwallApps, but the raw response goes to the
     * callback. A blocked call returns without calling it.
     */
    public void fetchOfferwallRewards(Context context, boolean async, ResponseCallback callback) {
        if (this.isRequestBlocked(context)) {
            return;
        }

        String path = (new Uri.Builder())
                .appendPath("v1")
                .appendPath("reward")
                .appendPath("offerwall")
                .appendPath("sdk")
                .appendPath(AdjoeUtils.getSdkHash(context))
                .appendPath("user")
                .appendPath(AdjoeUtils.getUserUuid(context))
                .appendPath("device")
                .appendPath(this.getDeviceIdentifier(context))
                .toString();
        ResponseCallback myCallback = callback;

        if (callback == null) {
            myCallback = new ResponseCallback(context);
        }

        this.httpGet(context, path, (Map) null, async, myCallback);
    }

    /**
     * Downloads a bundle to ow.zip in the bundle directory, overwriting any existing file and
     * skipping the cache. In sync mode the bundle is unpacked only after a successful download,
     * and unpack failures are dropped. In async mode BundleDownloadTask receives the checksum and
     * version.
     */
    public static void downloadBundle(final AdjoeApiClient apiClient, final Context context, String bundleUrl, final int bundleVersion, final String bundleChecksum, boolean async) {
        AdRequest.BundleDownloadBuilder builder = NetworkRequests.download(bundleUrl, AdjoeUtils.SdkConfig.getBundleDir(context), "ow.zip");
        builder.setHeaders(apiClient.buildHeaders(context));
        builder.setOverwrite();
        builder.setSkipCache();
        AdRequest request = builder.build();

        if (async) {
            request.start(new BundleDownloadTask(apiClient, context, bundleChecksum, bundleVersion));
        } else {
            AdResponse response = request.execute();

            if (!response.isSuccess()) {
                if (response.getError() != null) {
                    response.getError();
                }
            } else {
                try {
                    apiClient.unpackBundle(context, bundleChecksum, bundleVersion);
                } catch (Exception e) {
                }
            }

        }
    }

    public final void httpGet(Context context, String urlWithoutQuery, Map<String, String> queryParams, boolean async, ResponseCallback callback) {
        String logMessage = "HTTP GET " + urlWithoutQuery + " with query params " + queryParams;
        AdRequest.GetRequestBuilder builder = NetworkRequests.get("https://prod.adjoe.zone" + urlWithoutQuery);
        builder.setHeaders(this.buildHeaders(context));
        builder.setQueryParams(queryParams);
        this.executeRequest(context, builder.build(), async, callback);
    }

    public final void httpPost(Context context, String urlWithoutQuery, JSONObject jsonBody, boolean async, ResponseCallback callback) {
        String logMessage = "HTTP POST " + urlWithoutQuery + " with JSON body " + jsonBody;
        AdRequest.PostRequestBuilder builder = NetworkRequests.post("https://prod.adjoe.zone" + urlWithoutQuery);
        builder.setHeaders(this.buildHeaders(context));
        builder.setJsonBody(jsonBody);
        this.executeRequest(context, builder.build(), async, callback);
    }

    public final void httpPostWithHeaders(Context context, String urlWithoutQuery, JSONObject jsonBody, Map<String, String> additionalHeaders, boolean async, ResponseCallback callback) {
        String logMessage = "HTTP POST " + urlWithoutQuery + " with JSON body " + jsonBody;
        AdRequest.PostRequestBuilder builder = NetworkRequests.post("https://prod.adjoe.zone" + urlWithoutQuery);
        builder.setHeaders(this.buildHeaders(context));
        builder.addHeaders(additionalHeaders);
        builder.setJsonBody(jsonBody);
        this.executeRequest(context, builder.build(), async, callback);
    }

    /**
     * callback must not be null, because every path calls it. Without a network connection the
     * callback gets an error, and only in sync mode is AdjoeApiException(-101) thrown as well. In
     * sync mode, failures reach callback.onError and are also thrown. In async mode,
     * AdjoeApiException from parseResponse or from the callbacks is swallowed.
     */
    public final void executeRequest(final Context context, AdRequest request, boolean async, final ResponseCallback callback) {
        if (!AdjoeUtils.hasNetworkConnection(context)) {
            callback.onError(new ANError("no network connection"));
            if (!async) {
                throw new AdjoeApiException(-101, "no network connection");
            }
        } else {
            if (async) {
                request.start(new ResponseListener2() {
                    @Override
                    public void onError(ANError error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onResponse(HttpResponse httpResponse, String result) {
                        AdResponse response = new AdResponse<>(result);
                        response.setResponse(httpResponse);

                        try {
                            AdjoeApiClient.this.parseResponse(response, result, callback);
                        } catch (AdjoeApiException ignored) {
                        }

                    }
                });
            } else {
                AdResponse response = request.executeSync();
                if (response == null) {
                    callback.onError(new ANError("response == null"));
                    throw new AdjoeApiException(0, "response == null");
                }

                if (response.getError() != null) {
                    callback.onError(response.getError());
                    throw new AdjoeApiException(response.getError().getErrorCode(), response.getError());
                }

                String result = (String) response.getResult();
                this.parseResponse(response, result, callback);
            }

        }
    }

    /**
     * Dispatches on the first character only: "{" goes to onJsonObjectResponse, "[" to
     * onJsonArrayResponse, and anything else to onStringResponse. A body with leading whitespace
     * therefore arrives as a string. A parse failure calls onError and then throws with code 0.
     */
    public final void parseResponse(AdResponse response, String result, ResponseCallback callback) {
        if (result == null) {
            callback.onError(new ANError("result == null", response.getError()));
            throw new AdjoeApiException(response.getError().getErrorCode(), "result == null", response.getError());
        } else {
            try {
                if (result.startsWith("{")) {
                    callback.onJsonObjectResponse(new JSONObject(result));
                } else if (result.startsWith("[")) {
                    callback.onJsonArrayResponse(new JSONArray(result));
                } else {
                    callback.onStringResponse(result);
                }
            } catch (JSONException e) {
                callback.onError(new ANError("Error parsing JSON response " + result, response.getCode(), e));
                throw new AdjoeApiException(0, "Error parsing JSON response " + result, e);
            }
        }
    }

    /**
     * Checks ow.zip against the expected SHA-256 checksum, then extracts it into the bundle
     * directory. The bundle version "n" is stored and the zip deleted only after every entry is
     * handled. A mismatch throws and leaves the zip in place.
     */
    public final void unpackBundle(Context context, String checksumExpected, int bundleVersion) {
        File bundleDirectory;
        String bundleDirectoryPath = null;
        try {
            bundleDirectory = new File(AdjoeUtils.SdkConfig.getBundleDir(context));
            // The canonical form is needed so the containment test below compares like with like.
            // If it cannot be resolved, nothing is unpacked and no error is raised.
            bundleDirectoryPath = bundleDirectory.getCanonicalPath();
        } catch (IOException exception) {
            return;
        }

        File zipFile = new File(bundleDirectoryPath, "ow.zip");

        MessageDigest digest;
        byte[] checksum = null;
        try {
            if (zipFile.exists() && !zipFile.isDirectory()) {
                digest = MessageDigest.getInstance("SHA-256");
                FileInputStream inputStream = null;

                try {
                    inputStream = new FileInputStream(zipFile);
                    byte[] buffer = new byte[8192];

                    int bytesRead;
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        digest.update(buffer, 0, bytesRead);
                    }

                    checksum = digest.digest();
                } catch (IOException ignored) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            } else {
                // A missing file is hashed as zero bytes, so it passes only when the expected
                // checksum is the one for empty input.
                checksum = new byte[0];
            }
        } catch (NoSuchAlgorithmException exception) {
            throw new AdjoeApiException(0, exception);
        }

        if (!AdjoeUtils.SdkConfig.checksum(checksum).equals(checksumExpected)) {
            String message = "Checksums do not match: expected " + checksumExpected + ", but got " + AdjoeUtils.SdkConfig.checksum(checksum);
            throw new AdjoeApiException(0, "checksums do not match");
        } else {
            byte[] buffer = new byte[1024];

            try {
                String msg = "Attempting to unzip the bundle now to " + bundleDirectoryPath;
                ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile));

                for (ZipEntry zipEntry = zis.getNextEntry(); zipEntry != null; zipEntry = zis.getNextEntry()) {
                    msg = "Unzipping entry " + zipEntry;
                    File newFile = new File(bundleDirectoryPath, zipEntry.getName());
                    String canonicalPath = null;
                    boolean error = false;
                    try {
                        // Resolving the canonical path folds away ".." parts, which the
                        // containment test relies on. An entry whose path cannot be resolved is
                        // skipped.
                        canonicalPath = newFile.getCanonicalPath();
                    } catch (SecurityException ex) {
                        error = true;
                        msg = "Could not get canonical path for " + newFile + " (bundleDirectory = " + bundleDirectoryPath + ", zipEntry.getName() = " + zipEntry.getName() + ")";
                    }

                    if (error) {
                        continue;
                    }

                    // entries that would end up outside the bundle directory are skipped
                    if (canonicalPath.startsWith(bundleDirectoryPath)) {
                        if (zipEntry.isDirectory()) {
                            msg = "Creating directory " + newFile;
                            newFile.mkdirs();
                            continue;
                        } else {
                            msg = "Recreating file " + newFile;
                            // Existing files are replaced. The parent directory must already
                            // exist, either from an earlier directory entry or from the bundle
                            // directory itself. Otherwise createNewFile throws an IOException, and
                            // that ends the whole unpack.
                            newFile.delete();
                            newFile.createNewFile();
                            FileOutputStream fos = new FileOutputStream(newFile);

                            int len;
                            while ((len = zis.read(buffer)) != -1) {
                                fos.write(buffer, 0, len);
                            }

                            fos.close();
                            msg = "Unzipped entry " + zipEntry;
                        }
                    } else {
                        msg = "Zip entry " + zipEntry + " would not be extracted inside the bundle directory, thus skipping it (bundleDirectory = " + bundleDirectoryPath + ", canonicalPath = " + canonicalPath + ").";
                    }

                    zis.closeEntry();
                }

                SharedPreferencesProvider.a editor = SharedPreferencesProvider.a();
                // Written only after all entries are processed. registerDevice sends this value as
                // the bundle-version header.
                editor.a("n", bundleVersion);
                editor.a(context);
                zis.close();
                zipFile.delete();
            } catch (IOException e) {
                throw new AdjoeApiException(0, e);
            }

        }
    }

    /**
     * Sends an analytics event. It needs only a non-empty SDK hash and a user UUID and does not
     * check isRequestBlocked. Without consent, events still go out, with the hashed device ID in
     * the path.
     */
    public void sendEventWithExtras(Context context, String eventName, String channel, JSONObject contextJsonObject,
                                    JSONObject extraJsonObject, String subid1, String subid2, boolean async) {
        if (AdjoeUtils.getSdkHash(context) != null && !AdjoeUtils.getSdkHash(context).isEmpty()) {
            if (AdjoeUtils.getUserUuid(context) != null) {
                JSONObject jsonBody = new JSONObject();

                try {
                    jsonBody.put("Platform", "android");
                    jsonBody.put("Message", eventName);
                    jsonBody.put("Timestamp", AdjoeUtils.toIsoString(new Date()));
                    jsonBody.put("Timezone", TimeZone.getDefault().getID());
                    jsonBody.put("Country", AdjoeUtils.getCountry(context));
                    jsonBody.put("Channel", channel);
                    JSONObject contextJson = new JSONObject();
                    contextJson.put("AppId", context.getPackageName());
                    // These defaults are overridden by the caller's context object, whose keys are
                    // copied in afterwards. Extras override SDKVersion and SessionID the same way.
                    contextJson.put("CampaignUUID", -1);

                    if (contextJsonObject != null) {
                        JSONArray names = contextJsonObject.names();
                        if (names != null) {
                            for (int i = 0; i < names.length(); ++i) {
                                String key = names.getString(i);
                                contextJson.put(key, contextJsonObject.get(key));
                            }
                        }
                    }

                    jsonBody.put("Context", contextJson);
                    JSONObject extraJson = new JSONObject();
                    extraJson.put("SDKVersion", String.valueOf(Adjoe.getVersion()));

                    // the session id is created once per client as 10 random hex digits
                    if (this.sessionId == null) {
                        // Each nextInt(16) adds one hex digit, so the loop yields exactly 10
                        // characters, e.g. "a03f9c2e71".
                        Random rnd = new Random();
                        StringBuilder random = new StringBuilder();

                        while (random.length() < 10) {
                            random.append(Integer.toHexString(rnd.nextInt(16)));
                        }

                        this.sessionId = random.toString();
                    }

                    extraJson.put("SessionID", this.sessionId);
                    if (extraJsonObject != null) {
                        JSONArray keys = extraJsonObject.names();
                        if (keys != null) {
                            for (int i = 0; i < keys.length(); ++i) {
                                String key = keys.getString(i);
                                extraJson.put(key, extraJsonObject.get(key));
                            }
                        }
                    }

                    jsonBody.put("Extra", extraJson);
                } catch (JSONException e) {
                    throw new AdjoeApiException(0, "Failed to build the request body", e);
                }

                Map<String, String> headers = new HashMap<>();
                // Sub IDs are sent as headers only when non-empty.
                if (subid1 != null && !subid1.isEmpty()) {
                    headers.put("sdksubid1", subid1);
                }

                if (subid2 != null && !subid2.isEmpty()) {
                    headers.put("sdksubid2", subid2);
                }

                String url = new Uri.Builder().appendPath("v1").appendPath("user").appendPath(AdjoeUtils.getUserUuid(context)).appendPath("device").appendPath(this.getDeviceIdentifier(context)).appendPath("sdk").appendPath(AdjoeUtils.getSdkHash(context)).appendPath("event").toString();
                this.httpPostWithHeaders(context, url, jsonBody, headers, async, new ResponseCallback(context));
            }
        }
    }

    /**
     * Returns the raw device ID with consent and the hashed one without it, so request paths
     * follow the current consent state.
     */
    public final String getDeviceIdentifier(Context context) {
        return AdjoeUtils.isConsentGiven(context) ? AdjoeUtils.getDeviceId(context) : AdjoeUtils.getHashedDeviceId(context);
    }
}
