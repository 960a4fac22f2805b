package unnamed;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for the analytics connector's checks on what Firebase components log: the origin must
 * be a Firebase component the connector serves, names must be given and not use the reserved "_"
 * prefix, and params need string keys. Sanitizing drops null params.
 */
public final class EventValidator {
    public static final Set<String> ORIGINS = new HashSet<>(Arrays.asList("fcm", "fiam", "fdl", "frc", "crash", "clx", "abt"));

    public static boolean isValidOrigin(String origin) {
        return origin != null && ORIGINS.contains(origin);
    }

    public static boolean isValidEventParams(String name, Bundle params) {
        for (String key : params.keySet()) {
            if (key == null || key.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public static boolean isValidEvent(String origin, String name, Bundle params) {
        return isValidName(name);
    }

    public static void sanitizeEvent(String origin, String name, Bundle params) {
        for (String key : new HashSet<>(params.keySet())) {
            if (params.get(key) == null) {
                params.remove(key);
            }
        }
    }

    public static boolean isValidUserProperty(String origin, String name) {
        return isValidName(name);
    }

    public static boolean isValidName(String name) {
        return name != null && !name.isEmpty() && !name.startsWith("_");
    }
}
