package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

/** Stands in for Fast Android Networking's ResponseProgressBody: counts the bytes read. */
public class ProgressResponseBody extends ResponseBody {
    public ProgressResponseBody(final ResponseBody body, ProgressRequestCallback callback) {
        super(body.contentType, body.contentLength(), new FilterInputStream(body.getStream()) {
            final ProgressNotifier notifier = callback == null ? null : new ProgressNotifier(callback);
            long read;

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                int n = super.read(b, off, len);
                if (n > 0) {
                    read += n;
                    if (notifier != null) {
                        notifier.obtainMessage(1, new ProgressUpdate(read, body.contentLength())).sendToTarget();
                    }
                }
                return n;
            }
        });
    }
}
