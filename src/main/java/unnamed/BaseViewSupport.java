/*
 * Abstract subclass of ByteString that declares no members of its own.
 */
package unnamed;

public abstract class BaseViewSupport extends ByteString {
}
