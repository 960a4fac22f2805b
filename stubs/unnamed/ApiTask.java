package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play services TaskCompletionSource: the producer's side of a Task; the first
 * result or exception set ends the task and tells its listeners.
 */
public class ApiTask<T> {
    public final SourcedTask<T> task = new SourcedTask<>();

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception);
    }

    /** The task the source ends. */
    public static final class SourcedTask<T> extends Task<T> {
        public final List<OnCompleteListener<T>> listeners = new ArrayList<>();
        public boolean complete;
        public T result;
        public Exception exception;

        public void complete(T result, Exception exception) {
            List<OnCompleteListener<T>> toTell;
            synchronized (this) {
                if (complete) {
                    return;
                }
                complete = true;
                this.result = result;
                this.exception = exception;
                toTell = new ArrayList<>(listeners);
                listeners.clear();
            }
            for (OnCompleteListener<T> listener : toTell) {
                listener.onComplete(this);
            }
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            synchronized (this) {
                if (!complete) {
                    listeners.add(listener);
                    return this;
                }
            }
            listener.onComplete(this);
            return this;
        }

        @Override
        public synchronized boolean isComplete() {
            return complete;
        }

        @Override
        public synchronized boolean isSuccessful() {
            return complete && exception == null;
        }

        @Override
        public synchronized T getResult() {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }

        @Override
        public synchronized Exception getException() {
            return exception;
        }
    }
}
