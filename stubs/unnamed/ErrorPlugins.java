package unnamed;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Stands in for RxJavaPlugins.onError: an error that can't be delivered to an observer goes to
 * RxJava's global error handler.
 */
public final class ErrorPlugins {
    public static void onError(Throwable error) {
        RxJavaPlugins.onError(error);
    }
}
