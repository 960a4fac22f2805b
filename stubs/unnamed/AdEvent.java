package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for the ironSource mediation event: an id, its data and when it happened. */
public class AdEvent {
    public final int id;
    public final JSONObject data;
    public final long timestamp = System.currentTimeMillis();

    public AdEvent(int id, JSONObject data) {
        this.id = id;
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void addParam(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
