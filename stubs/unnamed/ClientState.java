package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stands in for the GoogleApiClient's shared state: its API clients, calls waiting for a
 * connection, calls in flight and the listeners of pending work.
 */
public class ClientState {
    public final ApiClientImpl client;
    public final Map<Listeners.ApiKey, Listeners.Listener> clients = new HashMap<>();
    public final Queue<ApiOperation<?, ?>> pendingOperations = new LinkedList<>();
    public final List<ConnectionListener> listeners = new ArrayList<>();
    public final ResultTracker resultTracker = new ResultTracker();
    public Set<Object> unsatisfied = Collections.emptySet();

    public ClientState(ApiClientImpl client) {
        this.client = client;
    }

    public boolean hasPendingWork() {
        return !resultTracker.tracked.isEmpty();
    }

    /** Message 1: connect every client that is not connected. */
    public static void onFirstMessage(ClientState state) {
        for (Listeners.Listener listener : state.clients.values()) {
            if (!listener.isConnected()) {
                listener.connect();
            }
        }
    }

    /** Message 2: hand the calls waiting for a connection to the current state. */
    public static void onSecondMessage(ClientState state) {
        ApiOperation operation;
        while ((operation = state.pendingOperations.poll()) != null) {
            state.client.currentState.executeRequest(operation);
        }
    }

    /** The calls in flight, until they end or are released. */
    public static class ResultTracker {
        public final Set<ApiOperation<?, ?>> tracked = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

        public void track(ApiOperation<?, ?> operation) {
            tracked.add(operation);
            operation.addStatusListener(status -> tracked.remove(operation));
        }

        public void release() {
            tracked.clear();
        }
    }
}
