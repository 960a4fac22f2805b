package unnamed;

/**
 * Stands in for the ads reporter set-up: makes the shared logger once, turns reporting on and
 * lets waiting reports go.
 */
public final class ReporterInitTask implements Runnable {
    public final EventReporter reporter;

    public ReporterInitTask(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        try {
            if (EventReporter.service == null) {
                synchronized (EventReporter.class) {
                    if (EventReporter.service == null) {
                        EventReporter.service = new EventLogger("ADSHIELD");
                    }
                }
            }
            reporter.enabled = true;
        } finally {
            EventReporter.getReady().open();
        }
    }
}
