package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrolor.rewardscore.models.MetaData;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A backend request whose params go form-encoded in the body (for POST and PUT) and whose reply
 * is parsed by Gson into the given class, or into a JSONObject. The reply's "meta" object, when
 * present, updates MetaData.
 */
public class GsonRequest<T> extends Request<T> {

    private static final Gson gson = new Gson();

    private final Map<String, String> params;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Map<String, String> params, Class<T> clazz,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data, StandardCharsets.UTF_8);
            JsonElement root = JsonParser.parseString(body);
            if (root.isJsonObject()) {
                JsonObject object = root.getAsJsonObject();
                if (object.has("meta") && object.get("meta").isJsonObject()) {
                    MetaData.updateInstance(gson.fromJson(object.get("meta"), MetaData.class));
                }
            }
            T result;
            if (clazz == JSONObject.class) {
                result = clazz.cast(new JSONObject(body));
            } else {
                result = gson.fromJson(root, clazz);
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
