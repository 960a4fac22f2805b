package unnamed;

import android.content.Context;

/** Stands in for Fast Android Networking's AndroidNetworking: set-up and request builders. */
public class NetworkRequests {
    public static void init(Context context, HttpClient client) {
        Networking.setClient(client);
    }

    public static AdRequest.GetRequestBuilder get(String url) {
        return new AdRequest.GetRequestBuilder(url);
    }

    public static AdRequest.PostRequestBuilder post(String url) {
        return new AdRequest.PostRequestBuilder(url);
    }

    public static AdRequest.BundleDownloadBuilder download(String url, String dirPath, String fileName) {
        return new AdRequest.BundleDownloadBuilder(url, dirPath, fileName);
    }
}
