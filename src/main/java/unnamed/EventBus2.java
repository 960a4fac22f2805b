package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: an owner subscribes to a type of event and unsubscribes all at once;
 * posted events reach the subscribers of their type on the posting thread.
 */
public final class EventBus2 {

    private static final Subject<Object> bus = PublishSubject.create().toSerialized();
    private static final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private EventBus2() {
    }

    public static synchronized <T> void subscribe(Object owner, Class<T> eventType, Consumer<? super T> consumer) {
        CompositeDisposable disposables = subscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(owner, disposables);
        }
        disposables.add(bus.ofType(eventType).subscribe(consumer, error -> ErrorLogger.log(error)));
    }

    public static synchronized void unsubscribe(Object owner) {
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public static void post(Object event) {
        bus.onNext(event);
    }
}
