// Stands in for the checker library's expected attributes of component "a.c" (ManifestRuleChecker's rules).
package unnamed;

import java.util.HashMap;

public class SecondActivityAttributes extends HashMap<String, String> {
    public SecondActivityAttributes() {
        put("name", "a.c");
    }
}
