package unnamed;

/**
 * Stands in for the analytics connector's handler for Crashlytics: a plain stand-in that holds
 * the measurement client and the subscriber it was made for.
 */
public class CrashListener {
    public final MeasurementClient client;
    public final EventSink.Listener listener;

    public CrashListener(MeasurementClient client, EventSink.Listener listener) {
        this.client = client;
        this.listener = listener;
    }
}
