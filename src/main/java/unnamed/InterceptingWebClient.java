/*
 * A WebView client for API 21 and later that turns the request-object form of
 * shouldInterceptRequest into a URL string and header map for the base class's interceptUrl.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

@KeepAnnotation
@TargetApi(21)
public final class InterceptingWebClient extends BaseWebClient {
    public InterceptingWebClient(ResourceHandler handler, boolean enabled) {
        super(handler, enabled);
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Returning null lets the WebView load the resource itself when the request or its URL is
        // missing.
        if (request == null || request.getUrl() == null) {
            return null;
        }
        return interceptUrl(view, request.getUrl().toString(), request.getRequestHeaders());
    }
}
