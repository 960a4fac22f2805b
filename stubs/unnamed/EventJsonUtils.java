package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the ironSource event data helpers. */
public class EventJsonUtils {
    public static JSONObject buildBaseJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("provider", "Mediation");
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static JSONObject buildAdapterJson(MediationAdapter adapter) {
        JSONObject json = new JSONObject();
        try {
            json.put("provider", adapter.getProviderName());
        } catch (JSONException ignored) {
        }
        return json;
    }

    /** MD5 of the text, in lower-case hex. */
    public static String hashString(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }
}
