package unnamed;

/**
 * Stands in for the Play services Task that the Firebase installations API hands back; its
 * callers in the tree only pass it on.
 */
public interface AsyncResult<T> {
}
