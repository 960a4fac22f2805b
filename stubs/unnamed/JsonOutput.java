package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.Writer;

/**
 * Stands in for the JsonWriter Gson's adapters write to.
 */
public class JsonOutput extends JsonWriter {
    public JsonOutput(Writer out) {
        super(out);
    }
}
