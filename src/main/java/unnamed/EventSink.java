/*
 * Declares a string-keyed publish/subscribe contract. Listeners receive an int and a Bundle, and
 * subscribing returns an opaque Subscription handle.
 */
package unnamed;

import android.os.Bundle;

public interface EventSink {
    Subscription subscribe(String eventType, Listener listener);

    void publish(String eventType, String eventName, Bundle params);

    void publish(String eventType, String eventName, Object params);

    public interface Listener {
        void onEvent(int i, Bundle bundle);
    }

    public interface Subscription {
    }
}
