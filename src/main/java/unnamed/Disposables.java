/*
 * Factory for Disposable values: a shared empty instance, or a RunnableDisposable wrapping a
 * non-null Runnable.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;

public final class Disposables {
	public static Disposable empty() {
		return EmptyDisposable.INSTANCE;
	}

	public static Disposable create(Runnable run) {
		Preconditions3.checkNotNull(run, "run is null");
		return new RunnableDisposable(run);
	}
}
