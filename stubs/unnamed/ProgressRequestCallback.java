package unnamed;

/** Stands in for Fast Android Networking's upload/download progress listener. */
public interface ProgressRequestCallback {
    void onProgress(long bytesDone, long totalBytes);
}
