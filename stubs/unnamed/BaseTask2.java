package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Stands in for the ads signal task base: looks up a static method by class and method name and
 * lets the subclass call it (invokeMethod) to fill the signal message; a missing method leaves
 * the message as it is.
 */
public abstract class BaseTask2 implements Runnable {
    public final TaskContext taskContext;
    public final String className;
    public final String methodName;
    public final TaskListener result;
    public final TaskListener data;
    public final int state;
    public final int signalId;
    public Method method;

    public BaseTask2(TaskContext taskContext, String className, String methodName, TaskListener message, int state, int signalId) {
        this.taskContext = taskContext;
        this.className = className;
        this.methodName = methodName;
        this.result = message;
        this.data = message;
        this.state = state;
        this.signalId = signalId;
    }

    public abstract void invokeMethod() throws IllegalAccessException, InvocationTargetException;

    @Override
    public void run() {
        try {
            for (Method candidate : Class.forName(className).getDeclaredMethods()) {
                if (candidate.getName().equals(methodName)) {
                    method = candidate;
                    break;
                }
            }
            if (method != null) {
                invokeMethod();
            }
        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException e) {
            Log.d("Ads", "signal " + signalId + " failed", e);
        }
    }
}
