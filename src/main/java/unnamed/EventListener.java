package unnamed;

/**
 * Listener for events identified by an integer code.
 */
public interface EventListener {
    /**
     * Same as onEvent, with an extra count passed alongside.
     */
    public void onEventWithCount(int event, Object object, int count);

    public void onEvent(int event, Object object);
}
