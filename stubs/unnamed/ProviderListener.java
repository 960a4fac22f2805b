package unnamed;

/**
 * Stands in for the phenotype loader listener: told when a loader's values changed.
 */
public interface ProviderListener {
    void onChange();
}
