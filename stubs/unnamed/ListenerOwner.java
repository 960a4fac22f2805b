package unnamed;

/**
 * Stands in for the Play services listener owner: a client, the result it got, the state the
 * result is stored in and the listener that wants it.
 */
public class ListenerOwner {
    public final Object client;
    public final Object result;
    public final State state = new State();
    public final ResultListener listener;

    public ListenerOwner(Object client, Object result, ResultListener listener) {
        this.client = client;
        this.result = result;
        this.listener = listener;
    }

    public static State getState(ListenerOwner owner) {
        return owner.state;
    }

    public static Object getResult(ListenerOwner owner) {
        return owner.result;
    }

    public static Object getClient(ListenerOwner owner) {
        return owner.client;
    }

    public static ResultListener getListener(ListenerOwner owner) {
        return owner.listener;
    }

    /** Where the owner's result is kept for its listeners. */
    public static final class State {
        public final Holder holder = new Holder();
    }

    /** The stored result. */
    public static final class Holder {
        public Object result;
    }

    /** Wants the owner's result. */
    public interface ResultListener {
        void onResult(Object result);
    }

    /** Hears the client's event with the stored result. */
    public interface Listener {
        void onEvent(Object client, Object result);
    }
}
