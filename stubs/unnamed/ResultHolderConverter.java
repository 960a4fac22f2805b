package unnamed;

/**
 * Stands in for the PendingResultUtil holder converter: puts the result into the given holder and
 * gives the holder.
 */
public final class ResultHolderConverter<R extends ApiResult, T extends ResultHolder<R>> implements ResultTasks.ResultConverter<R, T> {
    public final T holder;

    public ResultHolderConverter(T holder) {
        this.holder = holder;
    }

    @Override
    public T convert(R result) {
        holder.setResult(result);
        return holder;
    }
}
