package unnamed;

/**
 * Stands in for the ads signal message the signal tasks fill: a marker, a signal value and the
 * clock readings.
 */
public class TaskListener {
    public long marker;
    public Long value;
    public long currentTime;
    public long elapsedTime;
    public long startTime;
}
