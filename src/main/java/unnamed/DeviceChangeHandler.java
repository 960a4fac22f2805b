package unnamed;

import android.app.Activity;

/**
 * What follows a move of the account to this device.
 */
public final class DeviceChangeHandler {

    public static final String TAG = "DeviceChangeHandler";

    private DeviceChangeHandler() {
    }

    public static void handleDeviceUpdated(Activity activity) {
        Logger2.log(TAG, "This device is now the account's default device");
    }
}
