/*
 * Serves three flags and a duration through a static, replaceable instance whose provider yields a
 * SettingsSource on each get. The static accessors read from whatever instance holds at call time,
 * so assigning a new FlagsSupplier changes every later answer.
 */
package unnamed;

public final class FlagsSupplier implements Provider {

    public static FlagsSupplier instance = new FlagsSupplier();

    public final Provider<SettingsSource> supplier;

    public FlagsSupplier() {
        // Without arguments the source is a DefaultSettingsSource, passed through Suppliers.wrap
        // here and again in the other constructor.
        this(Suppliers.wrap(new DefaultSettingsSource()));
    }

    public static boolean isEnabled() {
        return ((SettingsSource) instance.get()).isEnabled();
    }

    public static boolean isSecondaryEnabled() {
        return ((SettingsSource) instance.get()).isSecondaryEnabled();
    }

    public static boolean isTertiaryEnabled() {
        return ((SettingsSource) instance.get()).isTertiaryEnabled();
    }

    public static long getDurationMillis() {
        return ((SettingsSource) instance.get()).getDurationMillis();
    }

    @Override
    public final Object get() {
        return (SettingsSource) this.supplier.get();
    }

    public FlagsSupplier(Provider<SettingsSource> provider) {
        this.supplier = Suppliers.wrap(provider);
    }
}
