package unnamed;

/**
 * Stands in for the Google Mobile Ads id source: gives a long value.
 */
public abstract class LongValueSource {
    public abstract long getValue();
}
