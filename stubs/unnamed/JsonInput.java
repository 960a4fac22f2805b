package unnamed;

import com.google.gson.internal.LazilyParsedNumber;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Stands in for the JsonReader Gson's adapters read from, with numbers read as written, parsed
 * only when asked.
 */
public class JsonInput extends JsonReader {
    public JsonInput(Reader in) {
        super(in);
    }

    public Number nextNumber() throws IOException {
        return new LazilyParsedNumber(nextString());
    }
}
