package unnamed;

/**
 * Stands in for a measurement (phenotype) flag-values interface: the flags one holder reads.
 */
public interface SettingsSource {
    boolean isEnabled();

    boolean isSecondaryEnabled();

    boolean isTertiaryEnabled();

    long getDurationMillis();
}
