package unnamed;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Stands in for the PendingResultUtil status listener: a successful result ends the task with
 * the converted value, a failure with the converted exception.
 */
public final class ConverterCallback<R extends ApiResult, T> implements PendingResult.StatusListener {
    public final PendingResult<R> pendingResult;
    public final ApiTask<T> apiTask;
    public final ResultTasks.ResultConverter<R, T> resultConverter;
    public final ResultTasks.ExceptionConverter exceptionConverter;

    public ConverterCallback(PendingResult<R> pendingResult, ApiTask<T> apiTask,
                             ResultTasks.ResultConverter<R, T> resultConverter,
                             ResultTasks.ExceptionConverter exceptionConverter) {
        this.pendingResult = pendingResult;
        this.apiTask = apiTask;
        this.resultConverter = resultConverter;
        this.exceptionConverter = exceptionConverter;
    }

    @Override
    public void onComplete(Status status) {
        if (status.isSuccess()) {
            apiTask.setResult(resultConverter.convert(pendingResult.await(0L, TimeUnit.MILLISECONDS)));
        } else {
            apiTask.setException(exceptionConverter.toException(status));
        }
    }
}
