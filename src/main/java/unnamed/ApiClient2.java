/*
 * Sends JSON requests to backend endpoints and reports their outcome through callbacks. The
 * endpoint methods hand a JSON string and a relative path to post, which adds the X-API-KEY and
 * Date headers and wraps the JSON as the body. It then passes everything to full, which parses the
 * URL, builds the request and enqueues it with a ResponseHandler bound to this client and the
 * callback. registerChallenge calls full directly, with no body and no Date header.
 */
package unnamed;

import java.util.Date;

import org.json.JSONObject;

public final class ApiClient2 {
    public String apiKey;
    public HttpClient mHttpClient;

    public final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    private static final MediaType FORM_DATA_MEDIA_TYPE = MediaType.parse("multipart/form-data");

    /**
     * Static, so it is shared by every instance; each constructor call reassigns it from the
     * current config.
     */
    public static String BASE_URL = ConfigProvider.get().getBaseUrl();

    public ApiClient2(String apiKey) {
        this.apiKey = apiKey;
        // Setting base URL
        ConfigProvider.Config config = ConfigProvider.get();
        BASE_URL = config.getBaseUrl();

        HttpClient.HttpClientBuilder builder = new HttpClient.HttpClientBuilder();
        // The interceptor takes its key from the config, while post and registerChallenge send the
        // constructor's apiKey in their own X-API-KEY header, so the two keys can differ.
        builder.addInterceptor(new ApiKeyInterceptor(config.getApiKey()).create());

        mHttpClient = builder.build();
    }

    /**
     * Both methods are empty defaults, so a subclass overrides only the events it needs.
     */
    public static class ApiCallback {
        public void onSuccess() {
        }

        public void onFailure(Exception exception) {
        }
    }

    public static class JsonCallback extends ApiCallback {
        public void onSuccess(JSONObject jsonObject) {
        }
    }

    public final void registerChallenge(final JsonCallback callback) {
        Headers.HeadersBuilder headersBuilder = new Headers.HeadersBuilder();
        headersBuilder.add("X-API-KEY", apiKey);
        Headers headers = headersBuilder.build();

        // A null body makes full skip builder.post.
        full(BASE_URL + "/v0/register-challenge", headers, null, callback);
    }


    public final void checkPhoneVerificationStatus(final String json, final ApiCallback callback) {
        post(json, "/v0/phone-verification/status", callback);
    }

    public final void verifyPhoneNumber(final String json, final ApiCallback callback) {
        post(json, "/v0/phone-verification/verify", callback);
    }

    public final void runSafetyNet(String json, final ApiCallback apiCallback) {
        post(json, "/v0/safetynet", apiCallback);
    }

    public final void createUser(final String json, final ApiCallback callback) {
        post(json, "/v0/user/create", callback);
    }

    public final void updateDevice(final String json, final ApiCallback callback) {
        post(json, "/v0/user/device/update", callback);
    }

    public final void checkPhoneVerification(final String payload, final ApiCallback callback) {
        post(payload, "/v0/phone-verification/check", callback);
    }


    /**
     * relativeUrl is appended as given, with no separator added, so "/v0/user/create" yields
     * BASE_URL followed directly by that path.
     */
    public final void post(final String json, String relativeUrl, final ApiCallback callback) {
        Headers.HeadersBuilder headersBuilder = new Headers.HeadersBuilder();
        headersBuilder.add("X-API-KEY", apiKey);
        // The Date header is stamped with the current time when each request is built.
        headersBuilder.add("Date", DateFormatter.format(new Date()));
        Headers headers = headersBuilder.build();

        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, json);

        full(BASE_URL + relativeUrl, headers, body, callback);
    }

    public final void full(String fullUrl, Headers headers, RequestBody body, final ApiCallback callback) {
        HttpUrl url = HttpUrl.parse(fullUrl);
        // An unparseable URL is reported to the callback through onFailure.
        if (url == null) {
            if (callback != null) {
                callback.onFailure(new IllegalArgumentException("Invalid URL: " + fullUrl));
            }
            return;
        }

        HttpRequest.RequestBuilder builder = new HttpRequest.RequestBuilder()
                .url(url);

        builder.headers(headers);

        if (body != null) {
            builder.post(body);
        }

        HttpRequest request = builder.build();

        mHttpClient.newCall(request).enqueue(new ResponseHandler(this, callback));
    }
}
