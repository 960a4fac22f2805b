/*
 * Abstract MessageBase subclass that declares no members of its own.
 */
package unnamed;

public abstract class MetricsMessage extends MessageBase {

}
