package unnamed;

/** Stands in for the ironSource record of the wrapping plugin (none here: key and value are null). */
public class PluginData {
    public static final PluginData instance = new PluginData();
    public String pluginKey;
    public String pluginValue;

    public static PluginData getInstance() {
        return instance;
    }

    public String getPluginKey() {
        return pluginKey;
    }

    public String getPluginValue() {
        return pluginValue;
    }
}
