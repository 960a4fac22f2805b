/*
 * Holds a Class token for T, parameterized by an extendable message type M.
 */
package unnamed;

public final class TypedClassHolder<M extends ExtendableMessage<M>, T> {
    public Class<T> classToken;
}
