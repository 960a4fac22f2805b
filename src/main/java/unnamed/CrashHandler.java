package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Process;

/**
 * Ends the app after an uncaught exception: the foreground breadcrumb timer is stopped and the
 * background crumbs set, as when the task is removed, then the process is killed.
 */
public class CrashHandler {

    public static final String TAG = CrashHandler.class.getSimpleName();

    public final Application application;

    public CrashHandler(Application application) {
        this.application = application;
    }

    public void close(Context context) {
        Logger2.log(TAG, "Closing the application after a crash");
        BreadCrumbAlarmManager.getInstance().onDestroy(context);
        Process.killProcess(Process.myPid());
    }
}
