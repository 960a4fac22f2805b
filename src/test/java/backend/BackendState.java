package backend;

/** Reads the stand-in backend's state that no endpoint returns, for the tests. */
public final class BackendState {

    private BackendState() {
    }

    /** Breadcrumbs the user has posted so far. */
    public static int breadcrumbs(BackendServer server, int userId) {
        synchronized (server) {
            return server.users.get(userId).breadcrumbs;
        }
    }
}
