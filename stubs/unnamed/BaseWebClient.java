package unnamed;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Stands in for the Google Mobile Ads WebViewClient base: when enabled, requests go to the
 * resource handler first.
 */
public class BaseWebClient extends WebViewClient {
    public final ResourceHandler handler;
    public final boolean enabled;

    public BaseWebClient(ResourceHandler handler, boolean enabled) {
        this.handler = handler;
        this.enabled = enabled;
    }

    public final WebResourceResponse interceptUrl(WebView view, String url, Map<String, String> headers) {
        return enabled && handler != null ? handler.handle(view, url, headers) : null;
    }
}
