/*
 * Adapts four callbacks into a disposable Rx observer whose own AtomicReference holds either the
 * upstream Disposable or the DISPOSED marker. onSubscribe stores the upstream and onNext forwards
 * items while not disposed. onComplete and onError mark the reference DISPOSED before calling
 * their callback, so at most one terminal callback runs and later events are dropped. A failing
 * subscribe or item callback disposes the upstream and reroutes its error to onError, while
 * failures inside the terminal callbacks go to ErrorPlugins.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerObserver<T> extends AtomicReference<Disposable> implements ResponseObserver<T>, Disposable {
    /**
     * Needed because AtomicReference is Serializable.
     */
    public static final long serialVersionUID = -7251123623727029452L;

    public final Consumer<? super T> onNextConsumer;

    public final Consumer<? super Throwable> onErrorConsumer;

    public final Action onCompleteAction;

    public final Consumer<? super Disposable> onSubscribeConsumer;

    public ConsumerObserver(Consumer<? super T> consumer, Consumer<? super Throwable> consumer2, Action action, Consumer<? super Disposable> consumer3) {
        this.onNextConsumer = consumer;
        this.onErrorConsumer = consumer2;
        this.onCompleteAction = action;
        this.onSubscribeConsumer = consumer3;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // The subscribe callback runs only when DisposableHelper.set accepts the upstream. If this
        // observer was disposed first, set disposes the new upstream and returns false.
        if (DisposableHelper.set((AtomicReference) this, disposable)) {
            try {
                this.onSubscribeConsumer.accept(this);
            } catch (Throwable th) {
                ExceptionHelper.handleFatal(th);
                // Disposing only the upstream leaves this reference unchanged, so the onError call
                // below still reaches onErrorConsumer.
                disposable.dispose();
                onError(th);
            }
        }
    }

    public final boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onComplete() {
        if (!isDisposed()) {
            // Set before the action runs, so an onNext or onError arriving from inside it sees the
            // observer as disposed.
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onCompleteAction.run();
            } catch (Throwable th) {
                ExceptionHelper.handleFatal(th);
                ErrorPlugins.onError(th);
            }
        }
    }

    @Override
    public final void onNext(T t) {
        if (!isDisposed()) {
            try {
                this.onNextConsumer.accept(t);
            } catch (Throwable th) {
                // The upstream is disposed through get() before onError, which then marks the
                // reference DISPOSED and passes th to onErrorConsumer.
                ExceptionHelper.handleFatal(th);
                ((Disposable) get()).dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (!isDisposed()) {
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onErrorConsumer.accept(th);
            } catch (Throwable th2) {
                ExceptionHelper.handleFatal(th2);
                // Both the original error and the callback's own failure are kept in one
                // CompositeException.
                ErrorPlugins.onError(new CompositeException(th, th2));
            }
        }
    }

    @Override
    public final void dispose() {
        // Marks the reference DISPOSED and disposes the stored upstream, after which every event
        // method returns without calling its callback.
        DisposableHelper.dispose((AtomicReference) this);
    }
}
