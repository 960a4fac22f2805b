package unnamed;

/**
 * BaseCallback with its status type fixed to CallbackStatus.
 */
public interface TypedCallback<T> extends BaseCallback<T, CallbackStatus> {
}
