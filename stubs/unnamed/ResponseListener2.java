package unnamed;

import com.androidnetworking.error.ANError;

/** Stands in for Fast Android Networking's listener of a response and its body text. */
public interface ResponseListener2 {
    void onResponse(HttpResponse response, String result);

    void onError(ANError error);
}
