package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the Google Mobile Ads JS-engine converter: a value to and from JSON.
 */
public interface JsonConverter<T> {
    JSONObject toJson(T value) throws JSONException;

    T fromJson(JSONObject json) throws JSONException;
}
