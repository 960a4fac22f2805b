/*
 * Receives a network request's outcome: an ANError, or the response with a JSONArray.
 */
package unnamed;

import com.androidnetworking.error.ANError;

import org.json.JSONArray;

public interface ResponseListener {
    void onError(ANError anError);

    void onResponse(HttpResponse response, JSONArray responseArrayData);
}
