package unnamed;

import android.content.Intent;

public final class ActivityStarterAction extends ActivityAction {
    public final Intent intent;
    public final ActivityResultHost host;
    public final int requestCode;

    public ActivityStarterAction(Intent intent, ActivityResultHost host, int requestCode) {
        this.intent = intent;
        this.host = host;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        // A null intent makes run a no-op. Otherwise host must be non-null.
        if (intent != null) {
            host.startActivityForResult(intent, this.requestCode);
        }
    }
}
