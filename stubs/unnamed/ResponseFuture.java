package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Google Mobile Ads settable future: a value set once (or a failure); the
 * callbacks added run when it is set, at once if it already is.
 */
public class ResponseFuture<T> {
    public final List<Runnable[]> callbacks = new ArrayList<>();
    public boolean done;
    public T value;
    public Throwable failure;

    public void addCallbacks(SuccessCallback<T> onSuccess, FailureCallbackBase onFailure) {
        synchronized (this) {
            if (!done) {
                callbacks.add(new Runnable[] {() -> onSuccess.onSuccess(value), () -> onFailure.onFailure(failure)});
                return;
            }
        }
        run(new Runnable[] {() -> onSuccess.onSuccess(value), () -> onFailure.onFailure(failure)});
    }

    public void set(T value) {
        finish(value, null);
    }

    public void setException(Throwable failure) {
        finish(null, failure);
    }

    private void finish(T value, Throwable failure) {
        List<Runnable[]> toRun;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            this.failure = failure;
            toRun = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (Runnable[] pair : toRun) {
            run(pair);
        }
    }

    private void run(Runnable[] pair) {
        (failure == null ? pair[0] : pair[1]).run();
    }

    /** Gets the value. */
    public interface SuccessCallback<T> {
        void onSuccess(T value);
    }

    /** Gets the failure. */
    public interface FailureCallbackBase {
        void onFailure(Throwable failure);
    }
}
