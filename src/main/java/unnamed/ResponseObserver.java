/*
 * Callbacks for a reactive stream's subscription, items, error and completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface ResponseObserver<T> {

    void onSubscribe(Disposable disposable);

    void onNext(T next);

    void onError(Throwable error);

    void onComplete();

}
