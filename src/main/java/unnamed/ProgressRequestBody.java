/*
 * Wraps an HTTP request body so its bytes pass through a counting sink that reports upload
 * progress. Length and type come from the delegate. writeTo sends the delegate's output through
 * wrapSink and flushes. When a callback was given, each write posts a message with what 1 and a
 * ProgressUpdate of bytes written and total length to the ProgressNotifier.
 */
package unnamed;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {
    public final RequestBody delegate;
    public BufferedSink bufferedSink;

    public ProgressNotifier progressNotifier;

    public ProgressRequestBody(RequestBody delegate, ProgressRequestCallback progressCallback) {
        this.delegate = delegate;
        // With a null callback no notifier exists, and progress messages are skipped.
        if (progressCallback != null) {
            this.progressNotifier = new ProgressNotifier(progressCallback);
        }
    }

    public static ProgressNotifier getProgressNotifier(ProgressRequestBody body) {
        return body.progressNotifier;
    }

    @Override
    public long contentLength() throws IOException {
        return this.delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo wraps the sink it is given, so a second write does not go to a stale one.
        bufferedSink = HttpSource.buffer(wrapSink(sink));
        delegate.writeTo(bufferedSink);
        // Flushing pushes the buffered bytes through the counting sink, so the last progress
        // update is sent.
        bufferedSink.flush();
    }

    public final Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            private long bytesWritten = 0;
            private long totalLength = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // The total is read on the first write. If contentLength returns 0, it is read
                // again on every write.
                if (totalLength == 0) {
                    totalLength = contentLength();
                }

                bytesWritten += byteCount;
                if (ProgressRequestBody.getProgressNotifier(ProgressRequestBody.this) != null)
                    ProgressRequestBody.getProgressNotifier(ProgressRequestBody.this).obtainMessage(1, new ProgressUpdate(bytesWritten, totalLength)).sendToTarget();
            }
        };
    }
}
