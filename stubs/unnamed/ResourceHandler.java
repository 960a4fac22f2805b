package unnamed;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Map;

/**
 * Stands in for the Google Mobile Ads web resource handler: may answer a web view's request
 * itself (null lets the web view load it).
 */
public interface ResourceHandler {
    WebResourceResponse handle(WebView view, String url, Map<String, String> headers);
}
