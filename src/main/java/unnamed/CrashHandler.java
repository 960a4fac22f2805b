package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.activity.SplashActivity;

/**
 * Ends the app after an uncaught exception and starts it again from the splash screen.
 */
public class CrashHandler {

    public CrashHandler(MyApp app) {
    }

    public void close(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
        System.exit(10);
    }
}
