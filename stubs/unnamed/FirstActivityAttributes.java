// Stands in for the checker library's expected attributes of component "a.b" (ManifestRuleChecker's rules).
package unnamed;

import java.util.HashMap;

public class FirstActivityAttributes extends HashMap<String, String> {
    public FirstActivityAttributes() {
        put("name", "a.b");
    }
}
