package unnamed;

import android.content.Context;

import javax.net.ssl.HttpsURLConnection;

/** Stands in for the AdscendMedia SDK REST base: prepares each connection of its client. */
public class ApiBase {
    public void configureConnection(Context context, HttpsURLConnection connection) {
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        connection.setRequestProperty("Accept", "application/json");
    }
}
