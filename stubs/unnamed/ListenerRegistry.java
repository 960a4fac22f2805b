package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the Google Mobile Ads listener list: listeners added and removed from any thread.
 */
public class ListenerRegistry<T> extends CopyOnWriteArrayList<T> {
}
