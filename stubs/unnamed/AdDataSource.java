package unnamed;

import org.json.JSONObject;

/**
 * Stands in for the Google Mobile Ads source of the JS engine's dictionary and SDK-constants
 * requests.
 */
public interface AdDataSource {
    JsonRequest<JSONObject, JSONObject> getSdkConstantsRequest();

    JsonRequest<JSONObject, JSONObject> getAdDictionaryRequest();
}
