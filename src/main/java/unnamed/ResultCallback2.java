package unnamed;

/**
 * Callback that delivers a result to a {@link ResultSink}.
 */
public interface ResultCallback2<T> {

    /**
     * Called with the sink that receives the result.
     */
    void onResult(ResultSink<T> resultSink) throws Exception;
}
