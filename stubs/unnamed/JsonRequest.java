package unnamed;

/**
 * Stands in for the Google Mobile Ads JS-engine request: a named JS function with the converters
 * of its input and output.
 */
public final class JsonRequest<I, O> {
    public final String function;
    public final JsonConverter<I> input;
    public final JsonConverter<O> output;

    public JsonRequest(String function, JsonConverter<I> input, JsonConverter<O> output) {
        this.function = function;
        this.input = input;
        this.output = output;
    }
}
