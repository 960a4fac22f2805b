package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Callback that delivers a result to an {@link ObservableEmitter}.
 */
public interface ResultCallback2<T> extends ObservableOnSubscribe<T> {

    /**
     * Called with the sink that receives the result.
     */
    @Override
    void subscribe(ObservableEmitter<T> resultSink) throws Exception;
}
