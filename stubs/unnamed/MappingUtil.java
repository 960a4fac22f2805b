package unnamed;

import android.content.Context;

/**
 * Stands in for the body of the A/B testing registrar's factory lambda: builds the A/B testing
 * component from the container's context and analytics connector.
 */
public final class MappingUtil {
    public static Object map(Source source) {
        return new InstanceCache(source.get(Context.class), source.get(EventSink.class));
    }
}
