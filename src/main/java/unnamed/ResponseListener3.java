/*
 * Callback pair for a request: either a string response or an ANError.
 */
package unnamed;

import com.androidnetworking.error.ANError;

public interface ResponseListener3 {

    void onResponse(String response);

    void onError(ANError error);
}
