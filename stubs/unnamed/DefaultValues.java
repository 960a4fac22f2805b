// Stands in for the checker library's expected attributes of the Play services version meta-data (ManifestRuleChecker's rules).
package unnamed;

import java.util.HashMap;

public class DefaultValues extends HashMap<String, String> {
    public DefaultValues() {
        put("name", "com.google.android.gms.version");
    }
}
