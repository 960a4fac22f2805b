package unnamed;

import java.io.IOException;

/**
 * Stands in for Gson's TypeAdapter: reads a value of type T from JSON and writes one back.
 */
public abstract class ValueAdapter<T> {
    public abstract T read(JsonInput in) throws IOException;

    public abstract void write(JsonOutput out, T value) throws IOException;
}
