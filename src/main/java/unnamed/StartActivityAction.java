/*
 * Keeps an intent, an activity and a request code. When run, it starts the intent for a result
 * from that activity; a null intent makes run do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * An Action that launches an Activity.
 */
public final class StartActivityAction extends ActivityAction {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public StartActivityAction(Intent intent, Activity activity, int requestCode) {
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        Intent intent = this.intent;
        if (intent != null) {
            this.activity.startActivityForResult(intent, this.requestCode);
        }
    }
}
