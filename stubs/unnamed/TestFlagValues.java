package unnamed;

/**
 * Stands in for the measurement test-flags interface: the measurement.test.* flag values.
 */
public interface TestFlagValues {
    long getLongFlag();

    String getStringFlag();

    double getDoubleFlag();

    long getIntFlag();

    boolean getBooleanFlag();
}
