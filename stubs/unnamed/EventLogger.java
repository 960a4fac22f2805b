package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the clearcut logger the ads reporter uses: keeps the events logged (nothing is
 * uploaded from this host).
 */
public final class EventLogger {
    public final String logSource;
    public final List<LogEventBuilder> logged = new CopyOnWriteArrayList<>();

    public EventLogger(String logSource) {
        this.logSource = logSource;
    }

    public LogEventBuilder newEvent(byte[] payload) {
        return new LogEventBuilder(this, payload);
    }
}
