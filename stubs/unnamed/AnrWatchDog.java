package unnamed;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

/** Stands in for the adjoe SDK ANR watchdog: a thread that checks the main looper still runs. */
public class AnrWatchDog extends Thread {
    public interface AnrListener {
        void onAnr(AnrEvent event);
    }

    public interface InterruptListener {
        void onInterrupted(InterruptedException e);
    }

    public final int timeout;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public volatile long tick;
    public boolean ignoreDebugger;
    public AnrListener anrListener;
    public InterruptListener interruptListener;

    public AnrWatchDog(int timeout) {
        this.timeout = timeout;
        setDaemon(true);
    }

    public AnrWatchDog setIgnoreDebugger(boolean ignore) {
        this.ignoreDebugger = ignore;
        return this;
    }

    public AnrWatchDog setAnrListener(AnrListener listener) {
        this.anrListener = listener;
        return this;
    }

    public AnrWatchDog setInterruptionListener(InterruptListener listener) {
        this.interruptListener = listener;
        return this;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            final long expected = tick + 1;
            mainHandler.post(() -> tick = expected);
            try {
                Thread.sleep(timeout);
            } catch (InterruptedException e) {
                if (interruptListener != null) {
                    interruptListener.onInterrupted(e);
                }
                return;
            }
            if (tick != expected && !(ignoreDebugger && Debug.isDebuggerConnected()) && anrListener != null) {
                anrListener.onAnr(new AnrEvent(timeout));
                tick = expected;
            }
        }
    }
}
