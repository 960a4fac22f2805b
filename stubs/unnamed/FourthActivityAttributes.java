// Stands in for the checker library's expected attributes of component "a.m" (ManifestRuleChecker's rules).
package unnamed;

import java.util.HashMap;

public class FourthActivityAttributes extends HashMap<String, String> {
    public FourthActivityAttributes() {
        put("name", "a.m");
    }
}
