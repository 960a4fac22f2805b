/*
 * Bundles a battery charge fraction with a charging flag, read from the sticky battery-changed
 * broadcast, and reduces them to a three-value state code.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryStatus {
    public final Float level;
    public final boolean charging;

    public BatteryStatus(Float level, boolean charging) {
        this.charging = charging;
        this.level = level;
    }

    /**
     * Both "charging" and "full" count as charging; a missing status extra reads as -1 and gives
     * false.
     */
    public static boolean isCharging(Intent batteryStatus) {
        // Are we charging / charged?
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        if (status == -1) {
            return false;
        }
        return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /**
     * Divides level by scale as floats, so level 45 with scale 100 gives 0.45; returns null when
     * either extra is absent.
     */
    public static Float extractLevel(Intent batteryStatus) {
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level != -1 && scale != -1) {
            return level / (float) scale;
        }

        return null;
    }

    public static BatteryStatus readFrom(Context context) {
        // check battery percentage by intent receiver (register null to get result directly)
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver registers nothing and only returns the current sticky battery intent, or
        // null if none exists.
        Intent batteryStatus = context.registerReceiver(null, batteryFilter);

        Float level = null;
        boolean charging = false;
        if (batteryStatus != null) {
            charging = isCharging(batteryStatus);
            level = extractLevel(batteryStatus);
        }

        return new BatteryStatus(level, charging);
    }

    public Float getLevel() {
        return level;
    }

    // 1 = not charging or unknown, 2 = charging, 3 = charged
    public int getState() {
        // An unknown level falls back to 1 even while charging.
        if (!charging || level == null) {
            return 1;
        }

        // With scale 100, a level of 98 gives 0.98 and state 2, and a level of 100 gives 1.0 and
        // state 3.
        if (level < 0.99) {
            return 2;
        } else {
            return 3;
        }
    }
}
