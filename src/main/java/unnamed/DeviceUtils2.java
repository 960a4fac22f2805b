/*
 * Reports whether Build.MANUFACTURER, lowercased, equals one fixed name.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public class DeviceUtils2 {

    public static boolean isMeizuDevice() {
        // Locale.ENGLISH keeps the lowercasing independent of the device language.
        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        if (manufacturer.equals("meizu")) {
            return true;
        } else {
            return false;
        }
    }
}
