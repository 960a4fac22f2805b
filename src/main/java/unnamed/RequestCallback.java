/*
 * Outcome callback for a request: success carries no data, failure carries an ANError.
 */
package unnamed;

import com.androidnetworking.error.ANError;

public interface RequestCallback {
    void onSuccess();

    void onError(ANError error);
}
