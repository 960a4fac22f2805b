package unnamed;

/**
 * BaseCallback with its context type fixed to ValueEncoderContext.
 */
public interface TypedCallback<T> extends BaseCallback<T, ValueEncoderContext> {
}
