package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The app's one Volley queue; requests are added under a tag so that they can be cancelled.
 */
public final class RequestManager {

    private static RequestManager instance;

    private final RequestQueue queue;

    private RequestManager(Context context) {
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static synchronized RequestManager get(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public <T> void add(Request<T> request, String tag) {
        request.setTag(tag);
        queue.add(request);
    }

    public void cancelAll(String tag) {
        queue.cancelAll(tag);
    }
}
