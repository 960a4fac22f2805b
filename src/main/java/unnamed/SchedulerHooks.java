/*
 * Lets optional global hooks replace Rx schedulers: one transforms an existing Scheduler, and the
 * other builds one from a Callable. Each entry point reads its volatile hook once into a local, so
 * a hook swapped by another thread cannot turn null between the check and the call. Checked
 * exceptions from callables or hooks come back wrapped in RuntimeException after
 * ExceptionHelper.throwIfFatal has seen them.
 */
package unnamed;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

public final class SchedulerHooks {

    public static volatile FunctionHook<Callable<Scheduler>, Scheduler> callableHook;

    public static volatile FunctionHook<Scheduler, Scheduler> schedulerHook;

    public static Scheduler onScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // With no hook set, the given scheduler comes back as is.
        FunctionHook<Scheduler, Scheduler> functionHook = schedulerHook;
        if (functionHook == null) {
            return scheduler;
        }
        return (Scheduler) applyFunctionHook(functionHook, scheduler);
    }

    public static Scheduler initScheduler(Callable<Scheduler> callable) {
        if (callable == null) {
            throw new NullPointerException("scheduler == null");
        }
        FunctionHook<Callable<Scheduler>, Scheduler> functionHook = callableHook;
        if (functionHook == null) {
            return callScheduler(callable);
        }
        // The hook receives the Callable itself, not its result, so it decides whether to call it;
        // a null result is rejected.
        return applyCallableHook(functionHook, callable);
    }

    public static Scheduler callScheduler(Callable<Scheduler> callable) {
        try {
            Scheduler call = callable.call();
            if (call != null) {
                return call;
            }
            // This throw lands in the catch below and is rethrown unchanged, since
            // NullPointerException is a RuntimeException.
            throw new NullPointerException("Scheduler Callable returned null");
        } catch (Throwable th) {
            ExceptionHelper.throwIfFatal(th);
            if (th instanceof RuntimeException) {
                throw (RuntimeException) th;
            }
            // Checked exceptions, e.g. an IOException from the callable, are wrapped so that the
            // method needs no throws clause.
            throw new RuntimeException(th);
        }
    }

    public static Scheduler applyCallableHook(FunctionHook<Callable<Scheduler>, Scheduler> functionHook, Callable<Scheduler> callable) {
        Scheduler scheduler = (Scheduler) applyFunctionHook(functionHook, callable);
        if (scheduler != null) {
            return scheduler;
        }
        throw new NullPointerException("Scheduler Callable returned null");
    }

    public static <T, R> R applyFunctionHook(FunctionHook<T, R> functionHook, T t) {
        try {
            return functionHook.apply(t);
        } catch (Throwable th) {
            ExceptionHelper.throwIfFatal(th);
            if (th instanceof RuntimeException) {
                throw (RuntimeException) th;
            }
            throw new RuntimeException(th);
        }
    }
}
