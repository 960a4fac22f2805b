package unnamed;

import java.io.File;

/** Stands in for OkHttp's Cache: the directory and size limit of a response cache. */
public class DiskCacheRequest {
    public final File directory;
    public final long maxSize;

    public DiskCacheRequest(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
