package unnamed;

/**
 * Stands in for the phenotype flag: a keyed value read from its source, converted to the type of
 * its default; the default when the source has none or it does not convert.
 */
public class ConfigFlag<T> {
    public final FlagSources.FlagSource source;
    public final String key;
    public final T defaultValue;

    public ConfigFlag(FlagSources.FlagSource source, String key, T defaultValue) {
        this.source = source;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public T get() {
        Object raw = source != null ? source.get(key) : null;
        if (raw == null) {
            return defaultValue;
        }
        String text = String.valueOf(raw);
        try {
            Object value;
            if (defaultValue instanceof Boolean) {
                value = raw instanceof Boolean ? raw : ("true".equals(text) || "1".equals(text)) ? Boolean.TRUE
                        : ("false".equals(text) || "0".equals(text)) ? Boolean.FALSE : null;
            } else if (defaultValue instanceof Long) {
                value = Long.parseLong(text);
            } else if (defaultValue instanceof Double) {
                value = Double.parseDouble(text);
            } else {
                value = text;
            }
            return value != null ? (T) value : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
