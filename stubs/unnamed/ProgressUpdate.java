package unnamed;

/** Stands in for Fast Android Networking's Progress: bytes done so far of a total. */
public class ProgressUpdate {
    public final long currentBytes;
    public final long totalBytes;

    public ProgressUpdate(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
