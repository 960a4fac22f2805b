package unnamed;

/**
 * Stands in for the media RemoteUserInfoImpl: the identity of a remote media controller, compared
 * by its package and ids.
 */
public interface KeyIdentity {
}
