package unnamed;

/**
 * Stands in for a measurement (phenotype) flag-values interface: the flags one holder reads.
 */
public interface SecondaryFlagValues {
    boolean primaryFlag();

    boolean secondaryFlag();

    boolean tertiaryFlag();

    boolean quaternaryFlag();
}
