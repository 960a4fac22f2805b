package unnamed;

import org.json.JSONObject;

/** Stands in for the ironSource settings of one ad network provider. */
public class ProviderSettings {
    public final String adapterName;
    public final JSONObject extraData;

    public ProviderSettings(String adapterName, JSONObject extraData) {
        this.adapterName = adapterName;
        this.extraData = extraData;
    }

    public String getAdapterName() {
        return adapterName;
    }

    public JSONObject getExtraData() {
        return extraData;
    }
}
