package unnamed;

/** Stands in for Fast Android Networking's AnalyticsListener: timing and sizes of a request. */
public interface ProgressListener {
    void onProgress(long timeTakenInMillis, long bytesSent, long bytesReceived, boolean isFromCache);
}
