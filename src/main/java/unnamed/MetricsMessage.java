package unnamed;

/**
 * Marker type that adds no members to MessageBase.
 */
public interface MetricsMessage extends MessageBase {

}
