package unnamed;

/**
 * Stands in for the analytics connector's handler for in-app messaging: a plain stand-in that
 * holds the measurement client and the subscriber it was made for.
 */
public class FiamListener {
    public final MeasurementClient client;
    public final EventSink.Listener listener;

    public FiamListener(MeasurementClient client, EventSink.Listener listener) {
        this.client = client;
        this.listener = listener;
    }
}
