package unnamed;

/**
 * Stands in for the Play services setting base: a named setting whose value is set once and read
 * with get().
 */
public class SettingBase<T> {
    public final String key;
    public final T defaultValue;

    public SettingBase(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T get() {
        return defaultValue;
    }
}
