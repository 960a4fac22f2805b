package unnamed;

/**
 * Stands in for the Google Mobile Ads request result: the id of the request it answers and the
 * answer.
 */
public class Result {
    public final String requestId;
    public final Object value;

    public Result(String requestId, Object value) {
        this.requestId = requestId;
        this.value = value;
    }
}
