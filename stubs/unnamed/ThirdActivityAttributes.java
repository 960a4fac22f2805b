// Stands in for the checker library's expected attributes of component "a.f" (ManifestRuleChecker's rules).
package unnamed;

import java.util.HashMap;

public class ThirdActivityAttributes extends HashMap<String, String> {
    public ThirdActivityAttributes() {
        put("name", "a.f");
    }
}
