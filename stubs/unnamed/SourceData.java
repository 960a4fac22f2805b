package unnamed;

/**
 * Stands in for the Firebase installations token result; its callers in the tree only pass it on.
 */
public interface SourceData {
}
