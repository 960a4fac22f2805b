package unnamed;

/**
 * Stands in for the Google Mobile Ads request step run when the request info failed: the task
 * ends.
 */
public final class FailureCallback implements ResponseFuture.FailureCallbackBase {
    public final AdRequestClientTask task;

    public FailureCallback(AdRequestClientTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(Throwable failure) {
        task.finish();
    }
}
