// Stands in for the checker library's expected attributes of component "a.h" (ManifestRuleChecker's rules).
package unnamed;

import java.util.HashMap;

public class ReceiverAttributes extends HashMap<String, String> {
    public ReceiverAttributes() {
        put("name", "a.h");
    }
}
