package unnamed;

import android.webkit.WebView;
import android.widget.FrameLayout;

import java.net.HttpURLConnection;
import java.net.URL;

/** Stands in for the adjoe SDK tracker that opens campaign tracking links. */
public class ActionTracker {
    public enum ActionType {
        AUTO,
        CLICK,
        VIEW
    }

    /** Told with the page script to run when a tracked action starts and ends. */
    public interface ActionCallback {
        void onActionStarted(String script);

        void onActionFinished(String script);
    }

    /** Opens the link in an invisible WebView inside the layout. */
    public static void trackLink(final String link, final FrameLayout layout, String appId) {
        layout.post(() -> {
            WebView webView = new WebView(layout.getContext());
            layout.addView(webView, new FrameLayout.LayoutParams(0, 0));
            webView.loadUrl(link);
        });
    }

    /** Requests the link on a background thread, following its redirects. */
    public static void track(final String link, ActionType type, final String callbackJs, final ActionCallback callback) {
        if (link == null) {
            return;
        }
        new Thread(() -> {
            if (callbackJs != null) {
                callback.onActionStarted(callbackJs);
            }
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.getResponseCode();
                connection.disconnect();
            } catch (Exception ignored) {
            }
            if (callbackJs != null) {
                callback.onActionFinished(callbackJs);
            }
        }).start();
    }
}
