/*
 * Exposes five test flags from the measurement package's flag source. Each flag is created once in
 * the static block with a fixed default, and the TestFlagValues getters read their current values.
 */
package unnamed;

public final class MeasurementTestFlags implements TestFlagValues {

    public static final ConfigFlag<Boolean> testBooleanFlag;
    public static final ConfigFlag<Double> testDoubleFlag;
    public static final ConfigFlag<Long> testIntFlag;
    public static final ConfigFlag<Long> testLongFlag;
    public static final ConfigFlag<String> testStringFlag;

    static {
        // All five flags share one factory bound to the same package source, so they are resolved
        // against the same configuration.
        ConfigFlagFactory factory = new ConfigFlagFactory(FlagSources.forPackage("com.google.android.gms.measurement"));
        testBooleanFlag = factory.create("measurement.test.boolean_flag", false);
        testDoubleFlag = factory.create("measurement.test.double_flag", -3.0);
        testIntFlag = factory.create("measurement.test.int_flag", -2L);
        testLongFlag = factory.create("measurement.test.long_flag", -1L);
        testStringFlag = factory.create("measurement.test.string_flag", "---");
    }

    @Override
    public final long getLongFlag() {
        return testLongFlag.get();
    }

    @Override
    public final String getStringFlag() {
        return testStringFlag.get();
    }

    @Override
    public final double getDoubleFlag() {
        return testDoubleFlag.get();
    }

    /**
     * The int flag is stored as a Long, so this getter returns a long rather than an int.
     */
    @Override
    public final long getIntFlag() {
        return testIntFlag.get();
    }

    @Override
    public final boolean getBooleanFlag() {
        return testBooleanFlag.get();
    }
}
