package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Stands in for Fast Android Networking's progress handler: delivers message 1 on the main thread. */
public class ProgressNotifier extends Handler {
    public final ProgressRequestCallback callback;

    public ProgressNotifier(ProgressRequestCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && callback != null) {
            ProgressUpdate update = (ProgressUpdate) msg.obj;
            callback.onProgress(update.currentBytes, update.totalBytes);
        }
    }
}
