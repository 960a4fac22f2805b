package unnamed;

import android.content.Context;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the adjoe protection configuration: its base URL, API key and request bodies. */
public class ConfigProvider {
    public static final Config config = new Config("https://prod.adjoe.zone", "");

    public static Config get() {
        return config;
    }

    public static class Config {
        public String baseUrl;
        public String apiKey;

        public Config(String baseUrl, String apiKey) {
            this.baseUrl = baseUrl;
            this.apiKey = apiKey;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public String getApiKey() {
            return apiKey;
        }
    }

    static JSONObject device(Context context, String appId, String deviceId, String advertisingId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("appId", appId);
        json.put("deviceId", deviceId);
        json.put("advertisingId", advertisingId);
        json.put("packageName", context.getPackageName());
        json.put("platform", "android");
        json.put("apiLevel", Build.VERSION.SDK_INT);
        return json;
    }

    public static JSONObject buildStatusPayload(Context context, String appId, String deviceId, String advertisingId) throws JSONException {
        return device(context, appId, deviceId, advertisingId);
    }

    public static JSONObject buildPhoneCheckPayload(Context context, String appId, String deviceId, String advertisingId,
                                                    String phoneNumber, String countryCode) throws JSONException {
        return device(context, appId, deviceId, advertisingId).put("phoneNumber", phoneNumber).put("countryCode", countryCode);
    }

    public static JSONObject buildVerifyPayload(Context context, String appId, String deviceId, String advertisingId,
                                                String code) throws JSONException {
        return device(context, appId, deviceId, advertisingId).put("code", code);
    }

    public static JSONObject buildCreatePayload(Context context, String appId, String deviceId, String advertisingId,
                                                AccountInfo account, String trafficSource) throws JSONException {
        return device(context, appId, deviceId, advertisingId)
                .put("challenge", account.challenge)
                .put("hash", account.hash)
                .put("extras", account.extras)
                .put("trafficSource", trafficSource);
    }

    public static JSONObject buildUpdatePayload(Context context, String appId, String deviceId, String advertisingId,
                                                AccountInfo account, String trafficSource) throws JSONException {
        return buildCreatePayload(context, appId, deviceId, advertisingId, account, trafficSource);
    }
}
