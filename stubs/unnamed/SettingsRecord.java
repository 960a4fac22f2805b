// Stands in for the record type that SettingsStore hands back per key.
package unnamed;

public class SettingsRecord {
    public final String key;
    public final String namespace;
    public final Object value;

    public SettingsRecord(String key, String namespace, Object value) {
        this.key = key;
        this.namespace = namespace;
        this.value = value;
    }
}
