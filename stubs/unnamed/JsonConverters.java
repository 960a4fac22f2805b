package unnamed;

import org.json.JSONObject;

/**
 * Stands in for the Google Mobile Ads JS-engine converters; jsonConverter passes JSON as it is.
 */
public final class JsonConverters {
    public static final JsonConverter<JSONObject> jsonConverter = new JsonConverter<JSONObject>() {
        @Override
        public JSONObject toJson(JSONObject value) {
            return value;
        }

        @Override
        public JSONObject fromJson(JSONObject json) {
            return json;
        }
    };
}
