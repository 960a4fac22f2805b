package unnamed;

/**
 * Stands in for the PendingResultUtil void converter: the result is dropped, only success counts.
 */
public final class VoidConverter<R extends ApiResult> implements ResultTasks.ResultConverter<R, Void> {
    @Override
    public Void convert(R result) {
        return null;
    }
}
