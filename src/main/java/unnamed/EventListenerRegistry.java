package unnamed;

import java.util.concurrent.Executor;

/**
 * Listeners are registered per listener type. The ? super T bound lets a listener written for a
 * supertype of T be registered for T.
 */
public interface EventListenerRegistry {

    /**
     * Registers a new listener to receive events.
     *
     * @param type     Class for type of the listener to be registered.
     * @param listener {@link EventHandler} instance to register.
     *
     * @param <T> the type of the listener to register
     */
    <T> void subscribe(Class<T> type, Executor executor,
                       EventHandler<? super T> listener);

    /**
     * Registers a new listener to receive events.
     *
     * @param type     Class for type of the listener to be registered.
     * @param listener {@link EventHandler} instance to register.
     *
     * @param <T> the type of the listener to register
     */
    <T> void subscribe(Class<T> type, EventHandler<? super T> listener);
}
