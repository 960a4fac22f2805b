/*
 * Construction queues a ReporterInitTask on the host's executor. report blocks on the static ready
 * condition until it is opened, then builds a header from the package name and timestamp and logs
 * it with the event and app ids. Any exception inside report is swallowed. The random helpers
 * prefer ThreadLocalRandom on API 21 and above and otherwise use one lazily created shared Random.
 */
package unnamed;

import android.os.Build;
import android.os.ConditionVariable;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Reports events through a shared logger once it has been initialized.
 */
public class EventReporter {
    public static final ConditionVariable ready = new ConditionVariable();
    public static volatile EventLogger service = null;
    public static volatile Random random = null;
    public volatile Boolean enabled;
    public TaskContext host;

    public EventReporter(TaskContext host) {
        this.host = host;
        host.getExecutor().execute(new ReporterInitTask(this));
    }

    /**
     * Uses ThreadLocalRandom where available and falls back to a shared Random.
     */
    public static int nextRandomInt() {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                return ThreadLocalRandom.current().nextInt();
            } else {
                return getRandom().nextInt();
            }
        } catch (RuntimeException e) {
        }
        // Reached only when the branch above threw a RuntimeException, and then the shared Random
        // is used instead.
        return getRandom().nextInt();
    }

    public static Random getRandom() {
        // Double-checked locking: because random is volatile, a thread that sees it non-null sees
        // a fully built instance.
        if (random == null) {
            synchronized (EventReporter.class) {
                if (random == null) {
                    random = new Random();
                }
            }
        }
        return random;
    }

    public static ConditionVariable getReady() {
        return ready;
    }

    /**
     * Waits until initialization is done, then logs the event if reporting is enabled.
     */
    public final void report(int appGuid, int eventId, long timestamp) throws IOException {
        try {
            getReady().block();
            // Unboxing a null enabled throws a NullPointerException, which the catch below
            // swallows. So nothing is logged until enabled is set to true.
            if (enabled && service != null) {
                ReportHeader toast = new ReportHeader();
                toast.packageName = this.host.context.getPackageName();
                toast.timestamp = timestamp;
                LogEventBuilder event = service.newEvent(LiteMessage.toByteArray(toast));
                event.setEventId(eventId);
                event.setAppGuid(appGuid);
                event.log();
            }
        } catch (Exception e) {
        }
    }
}
