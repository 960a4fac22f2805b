package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class ResultTasks {

  public static final ExceptionConverter defaultConverter = new ApiExceptionConverter();

  /**
   * Turns a failed status into an exception.
   */
  public interface ExceptionConverter {

    ApiException toException(Status status);

  }

  /**
   * Turns a result into the value of the task.
   */
  public interface ResultConverter<R extends ApiResult, T> {

    T convert(R result);

  }

  /** Converts the result into a task. */
  public static <R extends ApiResult, T> Task<T> toTask(PendingResult<R> pendingResult,
      ResultConverter<R, T> resultConverter) {
    // The returned task completes only through the callback registered on pendingResult.
    ApiTask<T> apiTask = new ApiTask<>();
    // Failures are converted by the default converter
    pendingResult.addStatusListener(
        new ConverterCallback(pendingResult, apiTask, resultConverter, defaultConverter));
    return apiTask.getTask();
  }

  /** Converts the result into a task holding the given result holder. */
  public static <R extends ApiResult, T extends ResultHolder<R>> Task<T> toTaskResult(
      PendingResult<R> pendingResult,
      T resultHolder) {
    // On success, the task value is the given holder.
    return toTask(pendingResult, new ResultHolderConverter(resultHolder));
  }

  /** Converts the result into a task without a value. */
  public static <R extends ApiResult> Task<Void> toTaskVoid(PendingResult<R> pendingResult) {
    // The value is Void. Only success or failure carries meaning.
    return toTask(pendingResult, new VoidConverter());
  }

}
