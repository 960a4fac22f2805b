package unnamed;

/**
 * Stands in for the Play services simple-client adapter: a client that hands calls to another.
 */
public interface ClientProvider {
    Object getClient();
}
