package unnamed;

/**
 * Stands in for Play services Response: a holder the task hands back with the call's result in it.
 */
public class ResultHolder<R extends ApiResult> {
    public R result;

    public void setResult(R result) {
        this.result = result;
    }

    public R getResult() {
        return result;
    }
}
