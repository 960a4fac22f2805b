package unnamed;

/** Stands in for the adjoe SDK report of a main thread that stopped answering. */
public class AnrEvent extends Error {
    public final long duration;

    public AnrEvent(long duration) {
        super("Application Not Responding for at least " + duration + " ms");
        this.duration = duration;
    }
}
