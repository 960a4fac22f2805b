/*
 * A string map that starts with exported set to true; callers can add to or overwrite it.
 */
package unnamed;

import java.util.HashMap;

public final class DefaultExportParams extends HashMap<String, String> {
    public DefaultExportParams() {
        put("exported", "true");
    }
}
