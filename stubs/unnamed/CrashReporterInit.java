package unnamed;

import android.content.Context;

/** Stands in for the adjoe SDK crash reporter set-up: uncaught exceptions become error reports. */
public class CrashReporterInit {
    public static boolean installed;

    public static synchronized void init(final Context context) {
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                ErrorReport.create("crash").setMessage(String.valueOf(throwable.getMessage()))
                        .setThrowable(throwable).addThreadInfo().addProcessInfo().addDeviceInfo(context).send(context);
            } catch (Exception ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
