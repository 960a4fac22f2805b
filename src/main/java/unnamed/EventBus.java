/*
 * Routes events to handlers registered per event type, and runs each handler on its own executor.
 * Until drainQueue is first called, post only appends to pendingEvents. drainQueue swaps that
 * queue to null under the lock and reposts each queued event; from then on post dispatches at
 * once. Lookup uses the event's exact getType class, so a handler gets only events whose type
 * equals the class it was registered for.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * In-process event bus that delivers events to subscribers on their executors.
 */
public class EventBus implements EventListenerRegistry, EventPublisher {
    /**
     * The outer map is guarded by this object's monitor. In each inner map the handler is the key,
     * so subscribing the same handler again replaces its executor instead of adding a second
     * delivery.
     */
    public final Map<Class<?>, ConcurrentHashMap<EventHandler<Object>, Executor>> listeners = new HashMap<>();
    public final Executor executor;
    public Queue<Event<?>> pendingEvents = new ArrayDeque<>();

    public EventBus(Executor executor) {
        this.executor = executor;
    }

    private static void deliver(final Map.Entry<EventHandler<Object>, Executor> listener, final Event<?> event) {
        ((EventHandler) listener.getKey()).handle(event);
    }

    public void post(Event<?> event) {
        Checks.checkNotNull(event);
        synchronized (this) {
            // Events are queued until the queue is drained
            if (this.pendingEvents != null) {
                this.pendingEvents.add(event);
                return;
            }
        }
        for (final Map.Entry<EventHandler<Object>, Executor> listener : getSubscribers(event)) {
            // The entry set is a live view of a ConcurrentHashMap, and its weakly consistent
            // iterator tolerates subscriptions made during this loop outside the lock.
            listener.getValue().execute(() -> deliver(listener, event));
        }
    }

    public final synchronized Set<Map.Entry<EventHandler<Object>, Executor>> getSubscribers(Event<?> event) {
        Map<EventHandler<Object>, Executor> handlers;
        handlers = this.listeners.get(event.getType());
        return handlers == null ? Collections.emptySet() : handlers.entrySet();
    }

    @Override
    public synchronized <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler) {
        Checks.checkNotNull(type);
        Checks.checkNotNull(handler);
        Checks.checkNotNull(executor);
        if (!this.listeners.containsKey(type)) {
            this.listeners.put(type, new ConcurrentHashMap<>());
        }
        this.listeners.get(type).put((EventHandler<Object>) handler, executor);
    }

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        subscribe(type, this.executor, handler);
    }

    public void drainQueue() {
        Queue<Event<?>> pendingEvents = null;
        synchronized (this) {
            if (this.pendingEvents != null) {
                pendingEvents = this.pendingEvents;
                // Setting the field to null before reposting makes the post calls below dispatch
                // instead of re-queuing. A later drainQueue call finds null and does nothing.
                this.pendingEvents = null;
            }
        }
        if (pendingEvents != null) {
            Iterator<Event<?>> it = pendingEvents.iterator();
            while (it.hasNext()) {
                post(it.next());
            }
        }
    }
}
