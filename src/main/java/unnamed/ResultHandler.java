/*
 * Extends ResultSource without adding any members of its own.
 */
package unnamed;

public interface ResultHandler<T> extends ResultSource<T> {
}
