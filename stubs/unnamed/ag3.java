// Stands in for the obfuscated record type (ag3) that SettingsStore hands back per key.
package unnamed;

public class ag3 {
    public final String key;
    public final String namespace;
    public final Object value;

    public ag3(String key, String namespace, Object value) {
        this.key = key;
        this.namespace = namespace;
        this.value = value;
    }
}
