/*
 * Contract for reading one flag as a long or a boolean.
 */
package unnamed;

public interface FlagReader {
    long getLongValue();

    boolean getBooleanValue();
}
