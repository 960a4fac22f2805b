package unnamed;

/**
 * Stands in for the clearcut log event builder: an event's payload, id and app guid, handed to
 * its logger when logged.
 */
public final class LogEventBuilder {
    public final EventLogger logger;
    public final byte[] payload;
    public int eventId;
    public int appGuid;

    public LogEventBuilder(EventLogger logger, byte[] payload) {
        this.logger = logger;
        this.payload = payload;
    }

    public LogEventBuilder setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public LogEventBuilder setAppGuid(int appGuid) {
        this.appGuid = appGuid;
        return this;
    }

    public void log() {
        logger.logged.add(this);
    }
}
