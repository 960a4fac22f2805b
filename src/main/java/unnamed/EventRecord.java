/*
 * An AutoValue type that pairs an event timestamp with its payload and source; create builds
 * instances through the generated AutoValue_EventRecord subclass.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventRecord {

    public static EventRecord create(long timestamp, EventPayload payload, EventSource eventSource) {
        return new AutoValue_EventRecord(timestamp, payload, eventSource);
    }

    public abstract long getTimestamp();

    public abstract EventPayload getPayload();

    public abstract EventSource getSource();
}
