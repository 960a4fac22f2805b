// Stands in for the checker library's expected attributes of component "a.e" (ManifestRuleChecker's rules).
package unnamed;

import java.util.HashMap;

public class ApplicationAttributes extends HashMap<String, String> {
    public ApplicationAttributes() {
        put("name", "a.e");
    }
}
