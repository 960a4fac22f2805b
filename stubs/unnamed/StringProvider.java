package unnamed;

import android.os.IInterface;

/**
 * Stands in for the measurement IStringProvider AIDL interface (no calls are made on it here).
 */
public interface StringProvider extends IInterface {
}
