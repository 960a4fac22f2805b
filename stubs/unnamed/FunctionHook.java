package unnamed;

/**
 * Stands in for RxJava's Function, as the scheduler hooks hold it: maps a value to another.
 */
public interface FunctionHook<T, R> {
    R apply(T t) throws Exception;
}
