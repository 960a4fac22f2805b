/*
 * Builds call adapters that decode a ResponseBody with Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class GsonCallAdapterFactory extends CallAdapter.Factory {
    public final Gson gson;

    public GsonCallAdapterFactory(Gson gson2) {
        this.gson = gson2;
    }

    @Override
    public CallAdapter<ResponseBody, ?> createCallAdapter(Type type) {
        return new GsonCallAdapter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }
}
