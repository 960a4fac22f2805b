package unnamed;

/** Stands in for Fast Android Networking's ConnectionClassManager: average download speed. */
public class ConnectionTracker {
    public static ConnectionTracker instance;
    public double averageKbps;
    public int samples;

    public static synchronized ConnectionTracker getInstance() {
        if (instance == null) {
            instance = new ConnectionTracker();
        }
        return instance;
    }

    /** Transfers under 20 KB or 50 ms say nothing about the speed and are skipped. */
    public synchronized void recordTransfer(long bytes, long timeInMs) {
        if (bytes < 20000 || timeInMs < 50) {
            return;
        }
        double kbps = bytes * 8.0 / timeInMs;
        averageKbps = (averageKbps * samples + kbps) / (samples + 1);
        samples++;
    }
}
