package unnamed;

/**
 * Stands in for the Play services Api as task calls name their client type.
 */
public final class ServiceApi {

    /** What a task call runs against. */
    public interface Client {
    }
}
