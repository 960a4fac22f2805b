/*
 * Request context built from an Android Context, an event sink and a root string.
 */
package unnamed;

import android.content.Context;

public class RequestContext {

    public RequestContext(Context context, EventSink eventSink, String ufRoot) {
    }
}
