package unnamed;

/**
 * Stands in for a measurement (phenotype) flag-values interface: the flags one holder reads.
 */
public interface BooleanFeatureFlags {
    boolean isFeatureEnabled();

    boolean isOtherFeatureEnabled();
}
