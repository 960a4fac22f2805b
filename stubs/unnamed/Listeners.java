package unnamed;

/**
 * Stands in for the Play services Api: a named API, with the types its clients are reached by.
 */
public class Listeners<O> {
    public final String name;

    public Listeners(String name) {
        this.name = name;
    }

    /** What an API's calls run against. */
    public interface ClientBase {
    }

    /** The key an API's client is registered under. */
    public static final class ApiKey {
        public final String name;

        public ApiKey(String name) {
            this.name = name;
        }
    }

    /** A registered API client. */
    public interface Listener extends ClientBase {
        void connect();

        void disconnect();

        boolean isConnected();
    }
}
