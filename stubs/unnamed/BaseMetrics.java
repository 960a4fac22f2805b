package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for the Google Analytics hit-data base (custom metrics, screen info): a value that
 * merges into another of its kind and prints itself as sorted "key=value" pairs.
 */
public abstract class BaseMetrics {

    public abstract void mergeInto(BaseMetrics other);

    /** Prints the map's non-empty entries sorted by key, e.g. "{a=1, b=x}". */
    public static String format(Map map) {
        return stringify(map);
    }

    /** Prints a value; maps and lists are printed element by element, null prints as "". */
    public static String stringify(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Map) {
            List<String> parts = new ArrayList<>();
            for (Map.Entry<?, ?> entry : new TreeMap<Object, Object>((Map<?, ?>) value).entrySet()) {
                String text = stringify(entry.getValue());
                if (!text.isEmpty()) {
                    parts.add(entry.getKey() + "=" + text);
                }
            }
            return "{" + String.join(", ", parts) + "}";
        }
        if (value instanceof List) {
            List<String> parts = new ArrayList<>();
            for (Object item : (List<?>) value) {
                parts.add(stringify(item));
            }
            return "[" + String.join(", ", parts) + "]";
        }
        return String.valueOf(value);
    }
}
