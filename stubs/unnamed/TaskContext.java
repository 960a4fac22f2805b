package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stands in for the ads signal collector's context: the app context, the executor signal work
 * runs on, and the resource it holds (released when done).
 */
public class TaskContext {
    public final Context context;
    public final Executor executor;
    public Object resource;

    public TaskContext(Context context, Executor executor) {
        this.context = context;
        this.executor = executor;
    }

    public Context getContext() {
        return context;
    }

    public Executor getExecutor() {
        return executor;
    }
}
