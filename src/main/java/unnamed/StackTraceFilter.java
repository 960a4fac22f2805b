/*
 * Takes a stack trace array and returns another array of elements.
 */
package unnamed;

public interface StackTraceFilter {

    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
