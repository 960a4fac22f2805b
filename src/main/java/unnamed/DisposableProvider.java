package unnamed;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen that holds its subscriptions, so that its pages can add theirs and be disposed with it.
 */
public interface DisposableProvider {
    CompositeDisposable getDisposables();
}
